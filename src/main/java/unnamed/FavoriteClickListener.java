/*
 * Like-button handler for a greeting row. It stores the row's id as the last shared greeting, then
 * asks the main screen to send the like. The adapter's context must be a MainActivity, or the cast
 * fails.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

/**
 * Likes the row's greeting through the same call that a successful share makes.
 */
final class FavoriteClickListener implements View.OnClickListener
{
	final ArticleAdapter adapter;
	private final ArticleInfo article;

	FavoriteClickListener( ArticleAdapter adapter, ArticleInfo article )
	{
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick( View view )
	{
		adapter.shareSettings.recordShare( article.id );
		MainActivity.sendLike( (MainActivity) adapter.context );
	}
}
