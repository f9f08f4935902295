/*
 * Binds a list of ArticleInfo objects to recycled article rows, showing the title, the source and
 * an optional image sized to fit the screen. Each row's share, favorite and long-press handlers
 * are built fresh on every bind and receive this adapter. Through its package-visible fields they
 * reach the share settings, image file cache, WeChat helper and context. Images are loaded through
 * the given ImageLoader with the given display options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.bainian.R;

import java.util.ArrayList;

public final class ArticleAdapter
	extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements must all be ArticleInfo, because getItemId and getView cast them
	 * without checking.
	 */
	private ArrayList items;
	/**
	 * Read once from DisplayUtil at construction and used to cap image width.
	 */
	private int screenWidth;
	ShareConfig shareSettings;
	private ImageLoader imageLoader;
	private DisplayOptions imageLoadConfig;
	ImageFileCache imageFileCache;
	WXApiHelper wxApiHelper;
	Context context;

	public ArticleAdapter( Context context, ShareConfig shareSettings,
			ImageLoader imageLoader, DisplayOptions imageLoadConfig,
			ImageFileCache imageFileCache, WXApiHelper wxApiHelper,
			ArrayList items )
	{
		this.context = context;
		inflater = LayoutInflater.from( this.context );
		screenWidth = DisplayUtil.getScreenWidth( this.context );
		this.shareSettings = shareSettings;
		this.imageLoader = imageLoader;
		this.imageLoadConfig = imageLoadConfig;
		this.imageFileCache = imageFileCache;
		this.wxApiHelper = wxApiHelper;
		this.items = items;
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
		// The article id must be a numeric string, or Long.parseLong throws NumberFormatException.
		return Long.parseLong( ( (ArticleInfo) items.get( i ) ).id );
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		ArticleViewHolder holder = null;

		// A new row is inflated and its child views are looked up once, then stored as the tag;
		// recycled rows reuse that holder.
		if ( convertView == null )
		{
			convertView = inflater.inflate( R.layout.item_article, null );
			holder = new ArticleViewHolder( this );

			holder.itemLayout = (RelativeLayout) convertView
					.findViewById( R.id.article_item );
			holder.title = (TextView) convertView
					.findViewById( R.id.article_title );
			holder.source = (TextView) convertView
					.findViewById( R.id.article_source );
			holder.imageContainer = (RelativeLayout) convertView
					.findViewById( R.id.article_image_container );
			holder.image = (ImageView) convertView
					.findViewById( R.id.article_image );
			holder.shareLayout = (RelativeLayout) convertView
					.findViewById( R.id.article_share );
			holder.favoriteLayout = (RelativeLayout) convertView
					.findViewById( R.id.article_favorite );

			convertView.setTag( holder );
		}
		else
		{
			holder = (ArticleViewHolder) convertView.getTag();
		}

		// The listeners below are given this article, so a recycled row's handlers act on the
		// article it now shows.
		final ArticleInfo article = (ArticleInfo) items.get( position );

		// title
		holder.title.setText( article.title );

		// source
		holder.source.setText( "来源：" + article.source );

		// image
		ImageView image = holder.image;
		String imagePath = article.imageUrl;

		if ( imagePath != null && !imagePath.equals( "" ) )
		{
			// Without both dimensions the image cannot be sized, so the container is hidden even
			// when a URL exists.
			if ( article.imageWidth == null || article.imageWidth.equals( "" )
					|| article.imageHeight == null
					|| article.imageHeight.equals( "" ) )
			{
				holder.imageContainer.setVisibility( View.GONE );
			}
			else
			{
				// The dimensions must parse as floats. An image at least as wide as the screen is
				// shrunk to the screen width minus 60 with its aspect ratio kept: on a 720-wide
				// screen a 1000 by 500 image becomes 660 by 330, while a 400 by 300 image keeps
				// its size.
				float imageWidth = Float.parseFloat( article.imageWidth );
				float imageHeight = Float.parseFloat( article.imageHeight );
				float ratio = imageWidth / imageHeight;

				if ( imageWidth >= screenWidth )
				{
					imageWidth = screenWidth - 60;
					imageHeight = imageWidth / ratio;
				}

				// Visibility is set again here because a recycled row may have had its container
				// hidden.
				holder.imageContainer.setVisibility( View.VISIBLE );

				RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) image
						.getLayoutParams();
				params.width = (int) imageWidth;
				params.height = (int) imageHeight;
				image.setLayoutParams( params );

				imageLoader.displayImage( imagePath, image, imageLoadConfig );
			}
		}
		else
		{
			holder.imageContainer.setVisibility( View.GONE );
		}

		// share
		holder.shareLayout.setOnClickListener(
				new ArticleShareClickListener( this, article, imagePath ) );

		// favorite
		holder.favoriteLayout
				.setOnClickListener( new FavoriteClickListener( this, article ) );

		// long click listener
		holder.itemLayout.setOnLongClickListener(
				new ArticleLongClickListener( this, article ) );

		return convertView;
	}
}
