/*
 * Handles a response posted to the activity's handler, showing update info on success. Status
 * "200" shows the update info when present and "1007" clears the session. "1009", any other status
 * or a destroyed activity gets no action.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtalio.bainian.activity.MainActivity;

public final class MainMessageHandler extends Handler {
	final MainActivity activity;

	public MainMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (!MainActivity.isDestroyed(this.activity)) {
			ApiResponse resp = (ApiResponse) msg.obj;
			if (resp != null) {
				String status = resp.code;
				if (status.equals("200")) {
					if (resp.updateInfo != null) {
						UpdateHelper.showUpdateInfo(this.activity, resp.updateInfo);
					}
					return;
				}

				if (status.equals("1007")) {
					MainActivity.getConfigHelper(this.activity)
							.clearSession();
					return;
				}

				if (status.equals("1009"))
					return;
			}
		}
	}
}
