/*
 * Loads each banner's image only when its page is selected in the banner pager. The position
 * indexes both the activity's banner item list and its banner view list, so the two must be the
 * same length and order. The scroll callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MainActivity;

public final class MainPagerListener implements PageChangeListener {
	final MainActivity activity;

	public MainPagerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int pos) {
		BannerItem banner = (BannerItem) MainActivity.getItemList(this
				.activity).get(pos);
		// Each banner view must contain an image view with id banner_item_img.
		ImageView iv = (ImageView) ((View) MainActivity
				.getBannerViews(this.activity).get(pos))
				.findViewById(R.id.banner_item_img);
		MainActivity.getImageLoader(this.activity)
				.displayImage(banner.imageUrl, iv,
						MainActivity.getDisplayOptions(this.activity));
	}

	@Override
	public final void onPageScrollStateChanged(int pos) {
	}

	@Override
	public final void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
	}
}
