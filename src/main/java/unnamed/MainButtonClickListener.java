/*
 * Calls MainActivity.startPageLoadTask on each click, asking for the first page of the current
 * channel again.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	public MainButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.startPageLoadTask(this.activity);
	}
}
