// Plain stand-in for the Umeng analytics service, written from its callers in this app.
// Online parameters come from System properties "umeng.<key>"; events are kept for a run to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent
{
	/** Events sent, oldest first: "id", or "id:label" when a label was given. */
	public static final List<String> events = new ArrayList<>();

	public static void onError( Context context )
	{
	}

	public static void updateOnlineConfig( Context context )
	{
	}

	/**
	 * Does nothing, where Umeng's agent starts a session; onPause likewise ends none.
	 */
	public static void onResume( Context context )
	{
	}

	public static void onPause( Context context )
	{
	}

	public static void onEvent( Context context, String eventId )
	{
		events.add( eventId );
	}

	public static void onEvent( Context context, String eventId, String label )
	{
		events.add( eventId + ":" + label );
	}

	/** An unset parameter is "". */
	public static String getConfigParams( Context context, String key )
	{
		return System.getProperty( "umeng." + key, "" );
	}
}
