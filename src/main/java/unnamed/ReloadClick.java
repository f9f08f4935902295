/*
 * Click handler that only toggles the activity's sliding menu, opening it when it is closed and
 * closing it when it is open.
 */
package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class ReloadClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public ReloadClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        GetFromWXActivity.getSlidingMenu(activity).toggle();
    }
}
