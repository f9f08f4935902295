/*
 * Main-thread handler that reads an ApiResponse from a message and ignores it once the activity is
 * destroyed. With code "200" it shows the update info when present, and with "1007" it clears the
 * stored session. "1009", any other code and a null response do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class GetFromWXHandler extends Handler {
    final GetFromWXActivity activity;

    public GetFromWXHandler(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!GetFromWXActivity.isDestroyed(activity)) {
            ApiResponse result = (ApiResponse)msg.obj;
            if (result != null) {
                String code = result.code;
                if (code.equals("200")) {
                    if (result.updateInfo != null) {
                        UpdateHelper.showUpdateInfo(activity, result.updateInfo);
                    }
                } else if (code.equals("1007")) {
                    GetFromWXActivity.getConfigHelper(activity).clearSession();
                } else if (code.equals("1009")) {
                }
            }
        }
    }
}
