package unnamed;

import com.evtalio.bainian.activity.GetFromWXActivity;

public final class LoadMoreOnEnd implements LoadMoreListener {
    final GetFromWXActivity activity;
    
    public LoadMoreOnEnd(GetFromWXActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
        // While more is loading, reaching the end starts no second load.
        if (!GetFromWXActivity.isLoadingMore(activity)) {
            GetFromWXActivity.startMoreLoadTask(activity);
        }
    }
}
