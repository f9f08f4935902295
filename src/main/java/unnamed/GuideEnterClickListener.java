/*
 * Leaves the guide screen for the main screen when clicked, finishing the guide activity so Back
 * does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.GuideActivity;
import com.evtalio.bainian.activity.MainActivity;

public final class GuideEnterClickListener implements View.OnClickListener {

	final GuideActivity activity;
	
	public GuideEnterClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
