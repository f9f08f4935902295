package unnamed;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class LoadMoreOnEnd implements LoadMoreListener {
    final GetFromWXActivity activity;
    
    public LoadMoreOnEnd(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
        // Once data counts as loaded, reaching the end starts no further polling.
        if (!GetFromWXActivity.isLoadingMore(activity)) {
            GetFromWXActivity.startMoreLoadTask(activity);
        }
    }
}
