/*
 * Caches the icon, title and badge views of one category row for FavoriteListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteViewHolder
{
	ImageView icon;
	TextView title;
	ImageView badge;
	final FavoriteListAdapter adapter;

	FavoriteViewHolder( FavoriteListAdapter adapter )
	{
		this.adapter = adapter;
	}
}
