// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

public class BaseResp
{
	public interface ErrCode
	{
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String transaction;
}
