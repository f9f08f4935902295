/*
 * Checks the feedback text before submitting it. The content input's text is stored on the
 * activity as its contact value and measured with SignatureHelper.getLength. It is submitted only
 * when that length is from 1 to 200.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.FeedbackActivity;

public final class FeedbackSubmitClick implements View.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackSubmitClick(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        FeedbackActivity.setContact(activity, FeedbackActivity.getContentInput(activity).getText().toString());
        int contactLen = SignatureHelper.getLength(FeedbackActivity.getContact(activity));
        if (contactLen == 0) {
            MessageDialogHelper.show(activity, R.drawable.dialog_warning, activity.getResources().getString(R.string.res_feedback_empty));
        } else {
            // A length of 201 or more shows the exceed warning, while exactly 200 still submits.
            if (contactLen > 200) {
                MessageDialogHelper.show(activity, R.drawable.dialog_warning, activity.getResources().getString(R.string.res_feedback_exceed));
            } else {
                FeedbackActivity.submit(activity);
            }
        }
    }
}
