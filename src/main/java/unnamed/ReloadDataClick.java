/*
 * Click handler that forwards every click to GetFromWXActivity.reloadData for the activity it was
 * made with.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class ReloadDataClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public ReloadDataClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        GetFromWXActivity.reloadData(activity);
    }
}
