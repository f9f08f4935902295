package unnamed;

import android.os.Message;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class FetchThread extends Thread {
    final GetFromWXActivity activity;
    
    public FetchThread(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String tabId = GetFromWXActivity.getShareConfig(activity).getUserId();
        // A tab id of "-1" ends the run with no request and no message.
        if (!tabId.equals("-1")) {
            ApiResponse response = GetFromWXActivity.getShareHelper(activity).fetchUserData(tabId, GetFromWXActivity.getPendingTabId(activity));
            // The response, possibly null, goes to the worker handler instead of touching views
            // from this thread.
            Message message = GetFromWXActivity.getWorkerHandler(activity).obtainMessage();
            message.obj = response;
            GetFromWXActivity.getWorkerHandler(activity).sendMessage(message);
        }
    }
}
