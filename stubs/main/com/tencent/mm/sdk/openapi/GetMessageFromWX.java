// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public final class GetMessageFromWX
{
	/** WeChat asks the app for a message (type 3). */
	public static class Req extends BaseReq
	{
		public static final int TYPE = 3;

		/** Reads the request from the extras WeChat started the app with. */
		public Req( Bundle bundle )
		{
			transaction = bundle.getString( WXAPIFactory.EXTRA_TRANSACTION );
		}

		@Override
		public int getType()
		{
			return TYPE;
		}
	}

	/** The app's answer: the message picked. */
	public static class Resp extends BaseResp
	{
		public WXMediaMessage message;
	}
}
