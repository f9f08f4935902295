/*
 * Caches the views of one reply row for RespArticleAdapter; unlike the article holder, it has no
 * favorite area.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RespViewHolder
{
	RelativeLayout itemLayout;
	TextView title;
	TextView source;
	RelativeLayout imageContainer;
	ImageView image;
	RelativeLayout shareLayout;
	final RespArticleAdapter adapter;

	RespViewHolder( RespArticleAdapter adapter )
	{
		this.adapter = adapter;
	}
}
