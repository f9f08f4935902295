/*
 * Binds a list of Category objects to rows showing an icon, the name and a badge. The icon depends
 * on the category id and its featured flag. The badge depends on a Boolean looked up in the
 * favorites map by category id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.bainian.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class FavoriteListAdapter
	extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Maps each category id to a Boolean. Every shown id needs an entry, because a missing one
	 * unboxes null and throws NullPointerException.
	 */
	private HashMap favorites;
	private Context context;

	public FavoriteListAdapter( Context context, ArrayList items,
			HashMap favorites )
	{
		this.context = context;
		inflater = LayoutInflater.from( this.context );
		this.items = items;
		this.favorites = favorites;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem( int i )
	{
		return items.get( i );
	}

	@Override
	public final long getItemId( int i )
	{
		// The category id must be a numeric string for Long.parseLong.
		return Long.parseLong( ( (Category) items.get( i ) ).id );
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		FavoriteViewHolder holder = null;

		if ( convertView == null )
		{
			convertView = inflater.inflate( R.layout.item_category, null );
			holder = new FavoriteViewHolder( this );

			holder.icon = (ImageView) convertView
					.findViewById( R.id.favorite_item_icon );
			holder.title = (TextView) convertView
					.findViewById( R.id.favorite_item_title );
			holder.badge = (ImageView) convertView
					.findViewById( R.id.favorite_item_badge );

			convertView.setTag( holder );
		}
		else
		{
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		Category category = (Category) items.get( position );
		String id = category.id;
		String featured = category.featured;

		// icon
		if ( id.equals( "1" ) )
		{
			holder.icon.setImageResource( R.drawable.icon_category_latest );
		}
		else if ( id.equals( "2" ) )
		{
			holder.icon.setImageResource( R.drawable.icon_category_rank );
		}
		else
		{
			if ( featured.equals( "1" ) )
			{
				holder.icon.setImageResource( R.drawable.icon_category_featured );
			}
			else
			{
				// The image is cleared rather than left alone, so that a recycled row does not
				// keep a previous category's icon.
				holder.icon.setImageDrawable( null );
			}
		}

		// title
		holder.title.setText( category.name );

		// badge
		if ( (Boolean) favorites.get( category.id ) )
		{
			holder.badge.setImageResource( R.drawable.icon_category_badge );
		}
		else
		{
			holder.badge.setImageDrawable( null );
		}

		return convertView;
	}
}
