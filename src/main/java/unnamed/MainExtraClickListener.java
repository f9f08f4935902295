/*
 * Calls MainActivity.loadPages on each click.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

public final class MainExtraClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	public MainExtraClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.loadPages(this.activity);
	}
}
