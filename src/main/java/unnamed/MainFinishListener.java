/*
 * Finishes the main activity when its CloseListener is notified.
 */
package unnamed;

import com.evtalio.bainian.activity.MainActivity;

public final class MainFinishListener implements CloseListener {
	final MainActivity activity;

	public MainFinishListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClose() {
		this.activity.finish();
	}
}
