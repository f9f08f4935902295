package unnamed;

import android.os.Message;

import com.evtalio.bainian.activity.MainActivity;

/**
 * Sends the like for the last shared greeting off the main thread and hands the response to the
 * activity's handler.
 */
public final class CategoryLoadThread extends Thread {

    final MainActivity activity;

    public CategoryLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String lastShareId = MainActivity.getShareHelper(this.activity).getLastShareId();
        // "-1", no greeting shared yet, skips the request, so no message is sent.
        if (!lastShareId.equals("-1")) {
            ApiResponse resp = MainActivity.getConfigHelper(this.activity).sendLike(lastShareId, MainActivity.getCurrentChannelId(this.activity));

            Message message = MainActivity.getAsyncHandler(this.activity).obtainMessage();
            message.obj = resp;
            MainActivity.getAsyncHandler(this.activity).sendMessage(message);
        }
    }
}
