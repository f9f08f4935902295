/*
 * Loads the whole home screen in one request: channels, banners and the first article page. On
 * success it rebuilds the channel list with two fixed channels ahead of the server's categories,
 * shows or hides the banner area, installs a new article adapter and then sets up sharing. Any
 * failure shows the error layout and a network failure dialog, with the content layout hidden.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MainActivity;

public final class MainDataLoadTask extends AsyncTask {

	final MainActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return MainActivity.getConfigHelper(this.activity).fetchHomeData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResponse resp = (ApiResponse) result;
		super.onPostExecute(resp);

		// The loading layout is hidden first so it never stays visible, whatever the outcome.
		MainActivity.getLoadingLayout(this.activity).setVisibility(View.GONE);
		if (resp != null) {
			String status = resp.code;
			if (status.equals("200")) {
				// Both categories and articles are required; a 200 response missing either is
				// treated as a failure.
				if (resp.categories == null || resp.articles == null) {
					MainActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
					MainActivity.getContentLayout(this.activity).setVisibility(View.GONE);
					MessageDialogHelper.show(this.activity, R.drawable.dialog_fail, this.activity
									.getResources().getString(R.string.res_network_fail));
					return;
				}

				MainActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
				MainActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);

				// The list is cleared and refilled in place, so the latest channel is always
				// position 0 and the rank channel position 1, ahead of the categories.
				// CategoryItemClickListener depends on these positions matching the adapter.
				MainActivity.getChannelList(this.activity).clear();

				MainActivity.getChannelList(this.activity).add(
						MainActivity.getLatestChannel(this.activity));

				MainActivity.getChannelList(this.activity).add(
						MainActivity.getRankChannel(this.activity));

				MainActivity.getChannelList(this.activity).addAll(resp.categories);

				MainActivity.showChannels(
						this.activity,
						MainActivity.getChannelList(this.activity));

				// The old banner list is cleared before the reference is replaced with the
				// response's banners.
				MainActivity.getItemList(this.activity).clear();
				MainActivity.setItemList(this.activity, resp.banners);

				// A null or empty banner list hides both the pager and its container.
				if ((MainActivity.getItemList(this.activity) != null)
						&& (MainActivity.getItemList(this.activity).size() > 0)) {
					MainActivity.getBannerPager(this.activity).setVisibility(View.VISIBLE);
					MainActivity.getBannerContainer(this.activity).setVisibility(View.VISIBLE);
					MainActivity.showBanner(this.activity, MainActivity
							.getItemList(this.activity));
				} else {
					MainActivity.getBannerPager(this.activity).setVisibility(View.GONE);
					MainActivity.getBannerContainer(this.activity).setVisibility(View.GONE);
				}

				// The counter is incremented from its current value, not reset, so a following
				// more-load asks for the page after the one just shown.
				MainActivity.setPageNumber(this.activity, MainActivity.getPageNumber(this.activity) + 1);

				// The old article list is cleared before the reference is swapped for the
				// response's list, which the new adapter then wraps.
				MainActivity.getPageList(this.activity).clear();

				MainActivity.setPageList(this.activity, resp.articles);

				MainActivity.getListLoadingLayout(this.activity).setVisibility(View.GONE);
				MainActivity.getListErrorLayout(this.activity).setVisibility(View.GONE);
				MainActivity.getContentList(this.activity).setVisibility(View.VISIBLE);

				// The adapter is rebuilt around the new list and not just refreshed.
				MainActivity.setArticleAdapter(this.activity,
						new ArticleAdapter(this.activity, MainActivity.getShareHelper(this.activity), MainActivity.getImageLoader(this.activity), MainActivity.getDisplayOptions(this.activity), MainActivity.getImageFileCache(this.activity), MainActivity.getWxApiHelper(this.activity),
								MainActivity.getPageList(this.activity)));

				MainActivity.getContentList(this.activity).setAdapter(
						MainActivity.getArticleAdapter(this.activity));

				// Sharing is configured last, after the list and adapter are in place.
				MainActivity.configureShare(this.activity);
				return;
			}

			// Status "1007" clears the session and then shows the same error as any other failure.
			if (status.equals("1007")) {
				MainActivity.getConfigHelper(this.activity).clearSession();
				
			}

		}

		MainActivity.getErrorLayout(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getContentLayout(this.activity).setVisibility(View.GONE);
		MessageDialogHelper.show(this.activity, R.drawable.dialog_fail, this.activity
						.getResources().getString(R.string.res_network_fail));
	}

	public MainDataLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		// Only the loading layout shows while the request runs.
		MainActivity.getLoadingLayout(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
		MainActivity.getContentLayout(this.activity).setVisibility(View.GONE);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}
}
