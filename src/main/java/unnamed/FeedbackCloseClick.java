/*
 * Click handler that finishes the feedback activity and closes that screen; nothing is submitted
 * here.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.FeedbackActivity;

public final class FeedbackCloseClick implements View.OnClickListener {
    final FeedbackActivity activity;
    
    public FeedbackCloseClick(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
