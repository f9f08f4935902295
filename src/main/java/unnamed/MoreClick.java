/*
 * Click handler that opens MoreActivity with an explicit intent; unlike the edit button's handler,
 * it records no analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;
import com.evtalio.bainian.activity.MoreActivity;

public final class MoreClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public MoreClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MoreActivity.class);
        activity.startActivity(intent);
    }
}
