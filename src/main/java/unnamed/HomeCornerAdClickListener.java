/*
 * Opens an advertising exchange view from the home screen corner button, building a fresh data
 * service and view manager on each click, then records a "btn_home_ad_corner" analytics event.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtalio.bainian.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

public final class HomeCornerAdClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	public HomeCornerAdClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		ExchangeViewManager exchangeViewManager = new ExchangeViewManager(
				this.activity, exchangeDataService);

		exchangeViewManager.addView(7, null, new Drawable[0]);

		MobclickAgent.onEvent(this.activity, "btn_home_ad_corner");
	}
}
