/*
 * Holds the child views of one inflated article row, so that ArticleAdapter can rebind a recycled
 * row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ArticleViewHolder
{
	RelativeLayout itemLayout;
	TextView title;
	TextView source;
	RelativeLayout imageContainer;
	ImageView image;
	RelativeLayout shareLayout;
	RelativeLayout favoriteLayout;
	final ArticleAdapter adapter;

	ArticleViewHolder( ArticleAdapter adapter )
	{
		this.adapter = adapter;
	}
}
