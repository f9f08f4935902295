/*
 * Pages a fixed list of banner views in a MyAutoSwitchVP, adding each view to the container when
 * its page is created and removing it when the page is destroyed.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import java.util.List;

public final class BannerPagerAdapter
	extends SimplePagerAdapter
{
	private List views = null;

	public BannerPagerAdapter( List views )
	{
		this.views = views;
	}

	@Override
	public final void destroyItem( ViewGroup container, int position )
	{
		((MyAutoSwitchVP) container).removeView( (View) views.get( position ) );
	}

	@Override
	public final int getCount()
	{
		return views.size();
	}

	@Override
	public final Object instantiateItem( ViewGroup container, int position )
	{
		((MyAutoSwitchVP) container).addView( (View) views.get( position ), 0 );
		// The view itself serves as the page key, which is why isViewFromObject compares by
		// identity.
		return views.get( position );
	}

	@Override
	public final boolean isViewFromObject( View view, Object object )
	{
		return view == object;
	}

	@Override
	public final Parcelable saveState()
	{
		return super.saveState();
	}
}
