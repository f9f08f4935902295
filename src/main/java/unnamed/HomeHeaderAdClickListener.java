/*
 * Opens a banner's link with a generic VIEW intent when the banner is clicked, then records a
 * "btn_home_ad_header" analytics event.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evtalio.bainian.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

public final class HomeHeaderAdClickListener implements View.OnClickListener {

	final MainActivity activity;
	/**
	 * The banner whose linkUrl is opened, fixed when the listener is created.
	 */
	private final BannerItem ad;
	
	public HomeHeaderAdClickListener(MainActivity activity, BannerItem item) {
		this.activity = activity;
		this.ad = item;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse(this.ad.linkUrl);
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
		this.activity.startActivity(intent);

		MobclickAgent.onEvent(this.activity, "btn_home_ad_header");
	}
}
