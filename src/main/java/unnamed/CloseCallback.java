/*
 * Close listener that finishes the activity it was built with, which ends that screen when onClose
 * fires.
 */
package unnamed;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class CloseCallback implements CloseListener {
    final GetFromWXActivity activity;

    public CloseCallback(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClose() {
        activity.finish();
    }
}
