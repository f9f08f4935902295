/*
 * Answers a WeChat request with one article when its share area is tapped, as plain text or as a
 * web page link depending on ShareConfig. Each branch builds a WXMediaMessage and wraps it in a
 * GetMessageFromWX.Resp whose transaction is taken from the adapter's Bundle. It then sends the
 * reply with the helper's sendResp. Afterwards the share is recorded, and a WXGetFinish broadcast
 * is sent through the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

final class RespShareClickListener
	implements View.OnClickListener
{
	final RespArticleAdapter adapter;
	private final ArticleInfo article;
	private final String imagePath;

	RespShareClickListener(
			RespArticleAdapter adapter, ArticleInfo article, String imagePath )
	{
		this.adapter = adapter;
		this.article = article;
		this.imagePath = imagePath;
	}

	@Override
	public final void onClick( View view )
	{
		if ( adapter.shareSettings.isTextShare() )
		{
			// reply with plain text
			WXApiHelper wxApiHelper = adapter.wxApiHelper;
			Bundle bundle = adapter.bundle;

			WXTextObject textObject = new WXTextObject();
			textObject.text = article.title;

			WXMediaMessage message = new WXMediaMessage( textObject );
			message.description = article.title;

			GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
			// The reply reuses the transaction read from the request's bundle instead of making a
			// new one.
			resp.transaction = WXApiHelper.getTransaction( bundle );
			resp.message = message;

			wxApiHelper.api.sendResp( resp );
		}
		else
		{
			// A thumbnail is added only if the image cache has a file for this URL.
			File imageFile = adapter.imageFileCache.getCachedFile( imagePath );
			String imageUri = "";

			if ( imageFile != null )
			{
				imageUri = imageFile.getPath();
			}

			// reply with web page
			WXApiHelper wxApiHelper = adapter.wxApiHelper;
			Bundle bundle = adapter.bundle;
			boolean contentTitle = adapter.shareSettings.isContentTitle();

			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = "http://greetings.example/" + article.id;

			WXMediaMessage message = new WXMediaMessage( webpageObject );

			// With content titles on, the title is the article title; with them off, a fixed title
			// is used and the article title becomes the description.
			if ( contentTitle )
			{
				message.title = article.title;
			}
			else
			{
				message.title = "\u65b0\u6625\u5230\uff0c\u795d\u798f\u5230\uff01";
				message.description = article.title;
			}

			if ( imageUri != null && !imageUri.equals( "" ) )
			{
				message.setThumbImage( ThumbnailUtil.decodeThumbnail( imageUri ) );
			}

			GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
			resp.transaction = WXApiHelper.getTransaction( bundle );
			resp.message = message;

			wxApiHelper.api.sendResp( resp );
		}

		// Runs after either branch, so receivers of WXGetFinish hear of every reply once it has
		// been handed to the API.
		adapter.shareSettings.recordShare( article.id );
		Intent intent = new Intent( "WXGetFinish" );
		adapter.context.sendBroadcast( intent );
	}
}
