/*
 * Handles a response posted to the activity's handler and acts only on status "1007", which clears
 * the session. Any other status, a null response or a destroyed activity leaves it with nothing to
 * do.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtalio.bainian.activity.MainActivity;

public final class MainErrorHandler extends Handler
{
  final MainActivity activity;

  public MainErrorHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (!MainActivity.isDestroyed(this.activity)) {
      ApiResponse resp = (ApiResponse)msg.obj;
      if (resp != null) {
	String status = resp.code;
	if (!status.equals("200")) {
	  if (status.equals("1007"))
	    MainActivity.getConfigHelper(this.activity)
	    .clearSession();
	}
      }
    }
  }
}
