/*
 * Back-button click handler for the edit screen. It only finishes the activity, so the typed title
 * and content never reach the draft fields.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.EditActivity;

public final class EditBackClickListener implements View.OnClickListener {
    final EditActivity activity;

    public EditBackClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes the screen without sending anything.
        activity.finish();
    }
}
