/*
 * Opens the edit screen when its view is clicked and records a "btn_edit" analytics event after
 * the start request.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.EditActivity;
import com.evtalio.bainian.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

public final class EditClickListener implements View.OnClickListener {

	final MainActivity activity;

	public EditClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, EditActivity.class);
		this.activity.startActivity(intent);

		MobclickAgent.onEvent(this.activity, "btn_edit");
	}
}
