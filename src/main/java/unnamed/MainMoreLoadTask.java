/*
 * Loads the next page of the current channel and appends it to the main article list. onPreExecute
 * raises the loading-more flag that MainLoadMoreListener checks and swaps the footer text for the
 * footer layout; onPostExecute and onCancelled restore both. The page counter moves on only when a
 * page arrives, so a failed load repeats the same page.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MainActivity;

public final class MainMoreLoadTask extends AsyncTask {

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

		return MainActivity.getConfigHelper(this.activity).fetchArticles(
				MainActivity.getCurrentChannelId(this.activity),
				String.valueOf(MainActivity.getPageNumber(this.activity)), "10",
				sortType);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResponse resp = (ApiResponse) result;
		super.onPostExecute(resp);

		// Cleared before the status checks, so even a null response lets the next scroll start
		// another load.
		MainActivity.setLoadingMore(this.activity, false);
		MainActivity.getFooterText(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getFooterLayout(this.activity).setVisibility(View.GONE);

		if (resp != null) {
			String status = resp.code;
			if (status.equals("200")) {
				if (resp.articles != null) {
					// With page 2 just loaded, the counter becomes 3 for the next request.
					MainActivity.setPageNumber(this.activity, MainActivity.getPageNumber(this.activity) + 1);
					// New articles are appended to the existing list, and the existing adapter is
					// told to redraw.
					MainActivity.getPageList(this.activity).addAll(
							resp.articles);

					MainActivity.getArticleAdapter(this.activity)
							.notifyDataSetChanged();
					return;
				} else {
					MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
							this.activity.getResources().getString(
									R.string.res_network_fail));
					return;
				}
			}

			// Status "1005" shows the no-more dialog and leaves the counter unchanged.
			if (status.equals("1005")){
				MessageDialogHelper.show(this.activity, R.drawable.dialog_nomore,
						this.activity.getResources().getString(
								R.string.res_no_more));
				return;
			}

			if (status.equals("1007")) {
				// After the session is cleared, control falls through to the failure dialog.
				MainActivity.getConfigHelper(this.activity).clearSession();
			} else {
				MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
						this.activity.getResources().getString(
								R.string.res_network_fail));
				return;
			}
		}
		MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
				this.activity.getResources().getString(
						R.string.res_network_fail));
	}

	public MainMoreLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		MainActivity.setLoadingMore(this.activity, true);
		MainActivity.getFooterLayout(this.activity)
				.setVisibility(View.VISIBLE);
		MainActivity.getFooterText(this.activity).setVisibility(
				View.GONE);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();

		MainActivity.setLoadingMore(this.activity, false);
		MainActivity.getFooterText(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getFooterLayout(this.activity).setVisibility(View.GONE);
	}
}
