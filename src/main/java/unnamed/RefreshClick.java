package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

/**
 * Reruns the page load; the tab selection is left unchanged.
 */
public final class RefreshClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public RefreshClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        GetFromWXActivity.startPageLoadTask(activity);
    }
}
