package unnamed;

import android.view.View;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class RefreshClick2 implements View.OnClickListener {
    final GetFromWXActivity activity;
    
    public RefreshClick2(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Unlike RefreshClick, this calls reloadData rather than startRankLoad.
        GetFromWXActivity.reloadData(activity);
    }
}
