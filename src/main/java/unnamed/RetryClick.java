package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class RetryClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public RetryClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Reruns the more-load task; no state is reset first.
        GetFromWXActivity.startMoreLoadTask(activity);
    }
}
