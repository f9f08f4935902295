/*
 * Broadcast receiver that, for any intent it receives, first calls GetFromWXActivity.sendLike and
 * then finishes the activity. It reads neither the intent's action nor its extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class FinishReceiver extends BroadcastReceiver {
    final GetFromWXActivity activity;

    public FinishReceiver(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        GetFromWXActivity.sendLike(activity);
        activity.finish();
    }
}
