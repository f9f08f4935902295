/*
 * Dialog key listener for the feedback screen: Back calls FeedbackActivity.cancelSubmit and is
 * consumed by returning true, and any other key returns false so the dialog handles it normally.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evtalio.bainian.activity.FeedbackActivity;

public final class FeedbackKeyListener implements DialogInterface.OnKeyListener {
    final FeedbackActivity activity;

    public FeedbackKeyListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FeedbackActivity.cancelSubmit(activity);
            return true;
        } else {
            return false;
        }
    }
}
