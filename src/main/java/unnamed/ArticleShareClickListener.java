/*
 * Shares one article to WeChat when its share area is tapped, either as plain text or as a web
 * page link, depending on the adapter's ShareConfig. Both branches build a WXMediaMessage, wrap it
 * in a SendMessageToWX.Req with a transaction tag from WXApiHelper, and send it through the
 * helper's api. The article id is then passed to recordShare.
 */
package unnamed;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

final class ArticleShareClickListener
	implements View.OnClickListener
{
	final ArticleAdapter adapter;
	private final ArticleInfo article;
	/**
	 * The article's image URL, used only as the key for finding a cached copy to use as the
	 * thumbnail.
	 */
	private final String imagePath;

	ArticleShareClickListener(
			ArticleAdapter adapter, ArticleInfo article, String imagePath )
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
			// share as plain text
			WXApiHelper wxApiHelper = adapter.wxApiHelper;

			WXTextObject textObject = new WXTextObject();
			textObject.text = article.title;

			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = textObject;
			message.description = article.title;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = WXApiHelper.buildTransaction( "text" );
			req.message = message;
			req.scene = 0;

			wxApiHelper.api.sendReq( req );
		}
		else 
		{
			// The thumbnail is attached only when the image cache returns a file for this URL;
			// otherwise the link goes out without one.
			File imageFile = adapter.imageFileCache.getCachedFile( imagePath );
			String imageUri = "";

			if ( imageFile != null )
			{
				imageUri = imageFile.getPath();
			}

			// share as web page
			WXApiHelper wxApiHelper = adapter.wxApiHelper;
			boolean contentTitle = adapter.shareSettings.isContentTitle();

			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = "http://greetings.example/" + article.id;

			WXMediaMessage message = new WXMediaMessage( webpageObject );

			// With content titles on, the article title becomes the message title; otherwise a
			// fixed title is used and the article title moves to the description.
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

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = WXApiHelper.buildTransaction( "webpage" );
			req.message = message;
			req.scene = 0;

			wxApiHelper.api.sendReq( req );
		}

		// Recorded after sendReq returns, whichever branch ran.
		adapter.shareSettings.recordShare( article.id );
	}
}
