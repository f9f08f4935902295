// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX
{
	/** The app sends a message to WeChat (type 2). */
	public static class Req extends BaseReq
	{
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType()
		{
			return 2;
		}
	}
}
