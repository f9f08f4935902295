/*
 * Calls MoreActivity.checkUpdate on each click, then records a "btn_update" analytics event.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.analytics.MobclickAgent;

public final class UpdateClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	public UpdateClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MoreActivity.checkUpdate(this.activity);

		MobclickAgent.onEvent(this.activity, "btn_update");
	}
}
