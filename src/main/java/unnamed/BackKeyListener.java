/*
 * Handles keys on a dialog of the edit screen and turns Back into a call to
 * EditActivity.cancelSubmit.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evtalio.bainian.activity.EditActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    final EditActivity activity;
    
    public BackKeyListener(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EditActivity.cancelSubmit(activity);
            // Returning true consumes Back so the dialog's own Back handling does not also run,
            // and false passes every other key on.
            return true;
        } else {
            return false;
        }
    }
}
