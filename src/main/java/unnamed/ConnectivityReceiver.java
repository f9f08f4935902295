/*
 * Calls MainActivity.sendLike on every broadcast it receives; it reads nothing from the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtalio.bainian.activity.MainActivity;

public final class ConnectivityReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	public ConnectivityReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		MainActivity.sendLike(this.activity);
	}
}
