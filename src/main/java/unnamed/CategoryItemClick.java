package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtalio.bainian.activity.GetFromWXActivity;
import com.umeng.analytics.MobclickAgent;

public final class CategoryItemClick implements AdapterView.OnItemClickListener {
    final GetFromWXActivity activity;
    
    public CategoryItemClick(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tapping the tab that is already current changes nothing except the analytics event
        // below.
        if (!GetFromWXActivity.getCurrentTabId(activity).equals(GetFromWXActivity.getTabs(activity).get(position).id)) {
            GetFromWXActivity.getSlidingMenu(activity).close();
            GetFromWXActivity.cancelMoreLoadTask(activity);
            // Order matters: the old current id becomes the previous one and is deselected before the
            // tapped tab's id replaces it and is selected.
            GetFromWXActivity.setPreviousTabId(activity, GetFromWXActivity.getCurrentTabId(activity));
            GetFromWXActivity.getSelectionMap(activity).put(GetFromWXActivity.getPreviousTabId(activity), false);
            GetFromWXActivity.setCurrentTabId(activity, GetFromWXActivity.getTabs(activity).get(position).id);
            GetFromWXActivity.getSelectionMap(activity).put(GetFromWXActivity.getCurrentTabId(activity), true);
            GetFromWXActivity.getTabAdapter(activity).notifyDataSetChanged();
            GetFromWXActivity.startPageLoadTask(activity);
            GetFromWXActivity.getTitleView(activity).setText(GetFromWXActivity.getTabs(activity).get(position).name);
        }
        // Logged on every tap, including repeat taps on the same tab.
        MobclickAgent.onEvent(activity, "list_category", GetFromWXActivity.getTabs(activity).get(position).name);
    }
}
