// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
// It keeps what the app sends, and turns a run's intent extras into WeChat's requests and answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory
{
	/** Extras a run puts on the intent that starts WXEntryActivity. */
	public static final String EXTRA_COMMAND = "wx_command";
	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_TRANSACTION = "wx_transaction";

	/** What the app sent to WeChat, oldest first. */
	public static final List<BaseReq> sentReqs = new ArrayList<>();
	public static final List<BaseResp> sentResps = new ArrayList<>();

	public static IWXAPI createWXAPI( Context context, String appId )
	{
		return new IWXAPI()
		{
			// Always true, and the id is ignored.
			@Override
			public boolean registerApp( String id )
			{
				return true;
			}

			// An intent with wx_err_code is WeChat's answer; one with wx_command 3 asks for a message.
			@Override
			public boolean handleIntent( Intent intent, IWXAPIEventHandler handler )
			{
				Bundle extras = intent.getExtras();
				if ( extras == null )
				{
					return false;
				}
				if ( extras.containsKey( EXTRA_ERR_CODE ) )
				{
					BaseResp resp = new BaseResp();
					resp.errCode = extras.getInt( EXTRA_ERR_CODE );
					resp.transaction = extras.getString( EXTRA_TRANSACTION );
					handler.onResp( resp );
					return true;
				}
				if ( extras.getInt( EXTRA_COMMAND ) == GetMessageFromWX.Req.TYPE )
				{
					handler.onReq( new GetMessageFromWX.Req( extras ) );
					return true;
				}
				return false;
			}

			@Override
			public boolean sendReq( BaseReq req )
			{
				// Only records the request and returns true; WeChat's SDK hands it to the WeChat
				// app instead.
				return sentReqs.add( req );
			}

			@Override
			public boolean sendResp( BaseResp resp )
			{
				return sentResps.add( resp );
			}
		};
	}
}
