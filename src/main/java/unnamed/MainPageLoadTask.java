/*
 * Reloads the current channel's article list from its first page. onPreExecute resets the page
 * counter to 1 and shows the list loading layout. onPostExecute replaces the article list and
 * adapter on success or shows the list error layout and a failure dialog otherwise. Only the
 * article list area changes; the channel list and banners are left as they are.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MainActivity;

public final class MainPageLoadTask extends AsyncTask {

	final MainActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		// Channel "1" maps to sort type "1", channel "2" to "2", and any other channel to "0".
		String sortType = "0";
		if (MainActivity.getCurrentChannelId(this.activity).equals("1")) {
			sortType = "1";
		} else if (MainActivity.getCurrentChannelId(this.activity).equals("2")) {
			sortType = "2";
		}
		return MainActivity.getConfigHelper(this.activity).fetchArticles(MainActivity.getCurrentChannelId(this.activity), String.valueOf(MainActivity.getPageNumber(this.activity)), "10", sortType);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResponse resp = (ApiResponse) result;
		super.onPostExecute(resp);

		MainActivity.getListLoadingLayout(this.activity).setVisibility(View.GONE);
		if (resp != null) {
			String status = resp.code;
			if (status.equals("200")) {
				if (resp.articles != null) {
					MainActivity.getListErrorLayout(this.activity).setVisibility(View.GONE);
					MainActivity.getContentList(this.activity).setVisibility(View.VISIBLE);

					// After page 1 loads, the counter becomes 2, which is the page the next
					// more-load requests.
					MainActivity.setPageNumber(this.activity, MainActivity.getPageNumber(this.activity) + 1);

					// The old list is cleared and the response's list takes its place, so nothing
					// from the previous channel remains.
					MainActivity.getPageList(this.activity).clear();

					MainActivity.setPageList(this.activity, resp.articles);

					// A new adapter wraps the new list, and the content list is pointed at it.
					MainActivity.setArticleAdapter(this.activity,
							new ArticleAdapter(this.activity, MainActivity.getShareHelper(this.activity), MainActivity.getImageLoader(this.activity), MainActivity.getDisplayOptions(this.activity), MainActivity.getImageFileCache(this.activity), MainActivity.getWxApiHelper(this.activity),
									MainActivity.getPageList(this.activity)));

					MainActivity.getContentList(this.activity).setAdapter(MainActivity.getArticleAdapter(this.activity));
					return;
				}

				// A 200 response with no article list is handled the same as a network failure.
				MainActivity.getListErrorLayout(this.activity).setVisibility(View.VISIBLE);
				MainActivity.getContentList(this.activity).setVisibility(View.GONE);
				MessageDialogHelper.show(this.activity, R.drawable.dialog_fail, this.activity
						.getResources().getString(R.string.res_network_fail));
				return;
			}

			// Any status other than "200" or "1007" shows the error right away.
			if (!status.equals("1007")) {
				MainActivity.getListErrorLayout(this.activity).setVisibility(View.VISIBLE);
				MainActivity.getContentList(this.activity).setVisibility(View.GONE);
				MessageDialogHelper.show(this.activity, R.drawable.dialog_fail, this.activity
						.getResources().getString(R.string.res_network_fail));
				return;
			}
			// Status "1007" clears the session and then falls through to the same error display.
			MainActivity.getConfigHelper(this.activity).clearSession();
			
		}

		MainActivity.getListErrorLayout(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getContentList(this.activity).setVisibility(View.GONE);
		MessageDialogHelper.show(this.activity, R.drawable.dialog_fail, this.activity
				.getResources().getString(R.string.res_network_fail));
	}

	public MainPageLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		// The counter must be reset before doInBackground runs, because doInBackground reads it to
		// choose the page.
		MainActivity.setPageNumber(this.activity, 1);
		MainActivity.getListLoadingLayout(this.activity).setVisibility(
				View.VISIBLE);
		MainActivity.getListErrorLayout(this.activity).setVisibility(View.GONE);
		MainActivity.getContentList(this.activity).setVisibility(View.GONE);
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
