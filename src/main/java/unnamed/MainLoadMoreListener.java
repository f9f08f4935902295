/*
 * Starts a more-load only when the activity's loading-more flag is false, so repeated scroll
 * triggers do not start overlapping loads.
 */
package unnamed;

import com.evtalio.bainian.activity.MainActivity;

public final class MainLoadMoreListener implements LoadMoreListener {
	final MainActivity activity;

	public MainLoadMoreListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (!MainActivity.isLoadingMore(this.activity))
			MainActivity.startMoreLoadTask(this.activity);
	}
}
