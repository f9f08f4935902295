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
        String lastShareId = GetFromWXActivity.getShareConfig(activity).getLastShareId();
        // "-1", no greeting shared yet, ends the run with no request and no message.
        if (!lastShareId.equals("-1")) {
            ApiResponse response = GetFromWXActivity.getConfigHelper(activity).sendLike(lastShareId, GetFromWXActivity.getCurrentTabId(activity));
            // The response, possibly null, goes to the async handler instead of touching views
            // from this thread.
            Message message = GetFromWXActivity.getAsyncHandler(activity).obtainMessage();
            message.obj = response;
            GetFromWXActivity.getAsyncHandler(activity).sendMessage(message);
        }
    }
}
