/*
 * Receives Umeng update-check results and shows the update dialog for status 0 or 2; every other
 * status is ignored.
 */
package unnamed;

import com.evtalio.bainian.activity.GetFromWXActivity;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public final class UmengUpdateHandler implements UmengUpdateListener {
    final GetFromWXActivity activity;

    public UmengUpdateHandler(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch(updateStatus) {
        case 0:
            // The dialog is shown only while the activity is not destroyed and only when update
            // info is present.
            if (!GetFromWXActivity.isDestroyed(activity) && updateInfo != null) {
                UpdateHelper.showUpdateDialog(activity, updateInfo);
            }
            break;
        case 2:
            if (!GetFromWXActivity.isDestroyed(activity) && updateInfo != null) {
                UpdateHelper.showUpdateDialog(activity, updateInfo);
            }
            break;
        default:
            break;
        }
    }
}
