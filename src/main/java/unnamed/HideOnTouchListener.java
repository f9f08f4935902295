/*
 * Hides the main menu container on any touch and returns true, consuming the event so the touched
 * view gets no further handling of it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

public final class HideOnTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	public HideOnTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 8 is the value of View.GONE.
		MainActivity.getMenuContainer(this.activity).setVisibility(8);
		return true;
	}
}
