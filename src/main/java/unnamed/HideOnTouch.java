/*
 * Touch listener that hides the activity's overlay layout on any touch and returns true, which
 * consumes every event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class HideOnTouch implements View.OnTouchListener {
    final GetFromWXActivity activity;
    
    public HideOnTouch(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GetFromWXActivity.getOverlayLayout(activity).setVisibility(View.GONE);
        return true;
    }
}
