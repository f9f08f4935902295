/*
 * Closes the More screen when its back view is clicked.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MoreActivity;

public final class MoreBackClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	public MoreBackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
