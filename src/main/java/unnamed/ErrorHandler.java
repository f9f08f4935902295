/*
 * Main-thread handler that reads an ApiResponse from a message and, unless the activity is
 * destroyed, clears the stored session when the code is "1007". A null response and every other
 * code are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class ErrorHandler extends Handler {
    final GetFromWXActivity activity;
    
    public ErrorHandler(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (!GetFromWXActivity.isDestroyed(activity)) {
            ApiResponse result = (ApiResponse)msg.obj;
            if (result != null) {
                String code = result.code;
                if (!code.equals("200")) {
                    if (code.equals("1007")) {
                        GetFromWXActivity.getConfigHelper(activity).clearSession();
                    }
                }
            }
        }
    }
}
