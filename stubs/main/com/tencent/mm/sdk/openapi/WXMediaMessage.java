// Plain stand-in for the WeChat SDK (a host program), written from its callers in this app.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public final class WXMediaMessage
{
	/** What a message carries: WXTextObject or WXWebpageObject. */
	public interface Content
	{
	}

	public Content mediaObject;
	public String title;
	public String description;
	public Bitmap thumbImage;

	public WXMediaMessage()
	{
	}

	public WXMediaMessage( Content mediaObject )
	{
		this.mediaObject = mediaObject;
	}

	/**
	 * Keeps the Bitmap; WeChat's SDK stores it as thumbData.
	 */
	public void setThumbImage( Bitmap bitmap )
	{
		thumbImage = bitmap;
	}
}
