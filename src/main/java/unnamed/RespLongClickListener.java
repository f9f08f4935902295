/*
 * Long-click handler for rows of RespArticleAdapter, reusing ArticleLongClickListener.copy so both
 * lists behave alike.
 */
package unnamed;

import android.view.View;

/**
 * Copies the row's greeting to the clipboard, as ArticleLongClickListener does.
 */
final class RespLongClickListener implements View.OnLongClickListener
{
	final RespArticleAdapter adapter;
	private final ArticleInfo article;

	RespLongClickListener( RespArticleAdapter adapter, ArticleInfo article )
	{
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final boolean onLongClick( View view )
	{
		// The adapter's context must be an Activity for the message to show.
		ArticleLongClickListener.copy( adapter.context, article );
		return true;
	}
}
