/*
 * Opens an advertising exchange view from the More screen, building a fresh data service and view
 * manager on each click, then records a "btn_ad" analytics event.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

public final class MoreAdClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	public MoreAdClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		ExchangeViewManager exchangeViewManager = new ExchangeViewManager(
				this.activity, exchangeDataService);

		exchangeViewManager.addView(7, null, new Drawable[0]);

		MobclickAgent.onEvent(this.activity, "btn_ad");
	}
}
