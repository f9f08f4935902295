// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler
{
	void onReq( BaseReq req );

	void onResp( BaseResp resp );
}
