// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI
{
	boolean registerApp( String appId );

	/** Hands the request or answer carried by the intent to the handler; false when it carries none. */
	boolean handleIntent( Intent intent, IWXAPIEventHandler handler );

	boolean sendReq( BaseReq req );

	boolean sendResp( BaseResp resp );
}
