// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq
{
	public String transaction;

	public abstract int getType();
}
