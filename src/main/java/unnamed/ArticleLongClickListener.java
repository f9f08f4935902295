/*
 * Long-click handler for a greeting row: it puts the row's title on the clipboard as plain text
 * and shows a success message. The static copy method is shared with RespLongClickListener, so
 * both lists copy the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evtalio.bainian.R;

/**
 * Copies the row's greeting to the clipboard and says so.
 */
final class ArticleLongClickListener implements View.OnLongClickListener
{
	final ArticleAdapter adapter;
	private final ArticleInfo article;

	ArticleLongClickListener( ArticleAdapter adapter, ArticleInfo article )
	{
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final boolean onLongClick( View view )
	{
		copy( adapter.context, article );
		// Returning true marks the long click as consumed, so no ordinary click follows it.
		return true;
	}

	static void copy( Context context, ArticleInfo article )
	{
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService( Context.CLIPBOARD_SERVICE );
		clipboard.setPrimaryClip( ClipData.newPlainText( "greeting", article.title ) );
		// The context must be an Activity because the message helper takes one; any other context
		// fails the cast.
		MessageDialogHelper.show( (Activity) context, R.drawable.dialog_success, "已复制到剪贴板" );
	}
}
