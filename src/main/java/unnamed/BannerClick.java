/*
 * Opens a banner's link when it is clicked: the item's linkUrl is parsed into a Uri and started as
 * an ACTION_VIEW intent from the activity, so the system picks which app shows it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class BannerClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    private final BannerItem item;
    
    public BannerClick(GetFromWXActivity activity, BannerItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse(item.linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
