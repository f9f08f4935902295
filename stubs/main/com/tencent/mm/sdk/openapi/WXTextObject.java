// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements WXMediaMessage.Content
{
	public String text;
}
