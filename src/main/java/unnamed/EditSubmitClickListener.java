/*
 * Submit handler for the edit screen. It copies both inputs into the activity's draft fields and
 * measures them trimmed. It calls submit only when both are non-empty and within the limit;
 * otherwise it shows a warning and leaves the screen open.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.EditActivity;

/**
 * Checks the title and the content as feedback is checked (not empty, at most 200), then sends.
 */
public final class EditSubmitClickListener implements View.OnClickListener {
    final EditActivity activity;

    public EditSubmitClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditActivity.setDraftTitle(activity, EditActivity.getTitleInput(activity).getText().toString());
        EditActivity.setDraftContent(activity, EditActivity.getContentInput(activity).getText().toString());
        // The length is trimmed, so input of only spaces counts as empty. A 201-character title is
        // rejected even when the content is fine.
        int titleLen = SignatureHelper.getLength(EditActivity.getDraftTitle(activity));
        int contentLen = SignatureHelper.getLength(EditActivity.getDraftContent(activity));
        if (titleLen == 0 || contentLen == 0) {
            MessageDialogHelper.show(activity, R.drawable.dialog_warning, "署名和内容都不能为空");
        } else if (titleLen > 200 || contentLen > 200) {
            MessageDialogHelper.show(activity, R.drawable.dialog_warning, "署名和内容都不能超过200字");
        } else {
            EditActivity.submit(activity);
        }
    }
}
