/*
 * Click handler that opens the edit screen by starting EditActivity with an explicit intent, then
 * records a "btn_edit" analytics event through MobclickAgent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.EditActivity;
import com.evtalio.bainian.activity.GetFromWXActivity;
import com.umeng.analytics.MobclickAgent;

public final class EditClick implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public EditClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, EditActivity.class);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "btn_edit");
    }
}
