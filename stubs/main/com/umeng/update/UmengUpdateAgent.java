// Plain stand-in for the Umeng update service, written from its callers in this app.
// The answer comes from System property umeng.update (0 update, 1 none, 2 not on Wi-Fi, 3 time-out;
// unset = 1) and, for 0 and 2, umeng.update.path, umeng.update.version and umeng.update.log.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent
{
	private static UmengUpdateListener listener;

	/**
	 * Ignored; status 2 comes only from umeng.update.
	 */
	public static void setUpdateOnlyWifi( boolean onlyWifi )
	{
	}

	/**
	 * Ignored: no dialog is ever shown, where Umeng's agent pops one up when this is true.
	 */
	public static void setUpdateAutoPopup( boolean autoPopup )
	{
	}

	public static void setUpdateListener( UmengUpdateListener updateListener )
	{
		listener = updateListener;
	}

	/** Answers later on the main looper, to the listener set by then. */
	public static void update( Context context )
	{
		final int status = Integer.parseInt( System.getProperty( "umeng.update", "1" ) );
		final UpdateResponse response;
		if ( status == 0 || status == 2 )
		{
			response = new UpdateResponse();
			response.path = System.getProperty( "umeng.update.path", "http://127.0.0.1/BaiNian.apk" );
			response.version = System.getProperty( "umeng.update.version", "2.0" );
			response.updateLog = System.getProperty( "umeng.update.log", "New version." );
		}
		else
		{
			response = null;
		}
		new Handler( Looper.getMainLooper() ).post( new Runnable()
		{
			@Override
			public void run()
			{
				if ( listener != null )
				{
					listener.onUpdateReturned( status, response );
				}
			}
		} );
	}
}
