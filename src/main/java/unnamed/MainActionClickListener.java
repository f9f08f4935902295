/*
 * Toggles the main sliding menu open or closed on each click.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {

	final MainActivity activity;

	public MainActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.getSlidingMenu(this.activity).toggle();
	}
}
