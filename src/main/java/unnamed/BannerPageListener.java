/*
 * Shows banner images as pages are selected, and ignores scroll events.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;

public final class BannerPageListener implements PageChangeListener {
    final GetFromWXActivity activity;
    
    public BannerPageListener(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageSelected(int position) {
        // Banner data and banner views must share indexes: position 2 reads item 2 and view 2, and
        // that view's image view receives the item's image URL through the activity's shared
        // loader and display options.
        BannerItem item = GetFromWXActivity.getBannerData(activity).get(position);
        ImageView imgView = (ImageView)GetFromWXActivity.getBannerViews(activity).get(position).findViewById(R.id.id_banner_image);
        GetFromWXActivity.getImageLoader(activity).displayImage(item.imageUrl, imgView, GetFromWXActivity.getDisplayOptions(activity));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
