/*
 * Opens the system share chooser with a plain text recommendation, then records a "btn_recommend"
 * analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.analytics.MobclickAgent;

public final class ShareClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	public ShareClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Built-in default text, used when the share helper returns an empty string.
		String content = "我正在使用《微拜年》，很方便实用的一个春节拜年手机应用，你也来用看看把！安卓版下载地址：http://download.example/app.apk";
		if (!MoreActivity.getShareHelper(this.activity).getShareText().equals("")) {
			content = MoreActivity.getShareHelper(this.activity).getShareText();
		}

		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.setType("text/plain");
		sendIntent.putExtra("android.intent.extra.TEXT", content);
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
		sendIntent.setFlags(268435456);
		this.activity.startActivity(Intent.createChooser(sendIntent,
				"推荐"));

		MobclickAgent.onEvent(this.activity, "btn_recommend");
	}
}
