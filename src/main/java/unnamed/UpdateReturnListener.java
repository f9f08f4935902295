/*
 * Receives the result of an update check and shows the update dialog on the main screen for status
 * 0 or 2. In either case the activity must not be destroyed and the response must be non-null. Any
 * other status is ignored.
 */
package unnamed;

import com.evtalio.bainian.activity.MainActivity;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public final class UpdateReturnListener implements UmengUpdateListener {

	final MainActivity activity;
	
	public UpdateReturnListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateReturned(int status, UpdateResponse response) {
		// Statuses 0 and 2 take the same path; any other value falls out of the switch with no
		// action.
		switch (status) {
		case 2:
			if ((!MainActivity.isDestroyed(this.activity))
					&& (response != null)) {
				UpdateHelper.showUpdateDialog(this.activity,
						response);
			}
			return;
		case 0:
			if ((!MainActivity.isDestroyed(this.activity))
					&& (response != null)) {
				UpdateHelper.showUpdateDialog(this.activity,
						response);
			}
			return;
		}
	}
}
