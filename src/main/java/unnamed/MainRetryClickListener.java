/*
 * Calls MainActivity.startMoreLoadTask on each click, asking again for the next page of the
 * current channel.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

public final class MainRetryClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	public MainRetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.startMoreLoadTask(this.activity);
	}
}
