/*
 * Loads the next page of articles for the current tab of GetFromWXActivity and appends it to that
 * activity's list. onPreExecute sets the loading-more flag and shows the footer button in place of
 * the footer text; onPostExecute and onCancelled both undo this before anything else. The page
 * counter advances only when a page arrives, so a failed load retries the same page next time.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;

public final class GetFromWXPageTask extends AsyncTask {
	final GetFromWXActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		// Tab "1" maps to sort type "1", tab "2" to "2", and any other tab to "0"; for example tab
		// "7" asks for sort type "0".
		String sortType = "0";
		if (GetFromWXActivity.getCurrentTabId(this.activity).equals("1"))
			sortType = "1";
		else if (GetFromWXActivity.getCurrentTabId(this.activity).equals("2")) {
			sortType = "2";
		}

		// Requests the page numbered by the activity's page counter, 10 items per page.
		return GetFromWXActivity.getConfigHelper(this.activity).fetchArticles(
				GetFromWXActivity.getCurrentTabId(this.activity),
				String.valueOf(GetFromWXActivity.getPageNumber(this.activity)), "10",
				sortType);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResponse resp = (ApiResponse) result;
		super.onPostExecute(resp);

		// Runs before the status checks so the loading flag clears on every outcome, including a
		// null response.
		GetFromWXActivity.setLoadingMore(this.activity, false);
		GetFromWXActivity.getFooterText(this.activity).setVisibility(View.VISIBLE);
		GetFromWXActivity.getFooterButton(this.activity).setVisibility(View.GONE);

		if (resp != null) {
			String status = resp.code;
			if (status.equals("200")) {
				if (resp.articles != null) {
					// The counter moves on only after a successful page, so page 3 loaded leads
					// the next request to ask for page 4.
					GetFromWXActivity.setPageNumber(
							this.activity,
							GetFromWXActivity
									.getPageNumber(this.activity) + 1);
					GetFromWXActivity.getDataList(this.activity).addAll(
							resp.articles);

					GetFromWXActivity.getArticleAdapter(this.activity)
							.notifyDataSetChanged();
					return;
				} else {
					// A 200 status with no article list is shown as a network failure.
					MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
							this.activity.getResources().getString(
									R.string.res_network_fail));
					return;
				}
			}

			// Status "1005" gets the no-more dialog in place of the failure dialog.
			if (status.equals("1005")){
				MessageDialogHelper.show(this.activity, R.drawable.dialog_nomore,
						this.activity.getResources().getString(
								R.string.res_no_more));
				return;
			}

			if (status.equals("1007")) {
				// After the session is cleared, control falls through to the failure dialog below.
				GetFromWXActivity.getConfigHelper(this.activity).clearSession();
			} else {
				MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
						this.activity.getResources().getString(
								R.string.res_network_fail));
				return;
			}
		}
		// Reached for a null response or after status "1007".
		MessageDialogHelper.show(this.activity, R.drawable.dialog_fail,
				this.activity.getResources().getString(
						R.string.res_network_fail));
	}

	public GetFromWXPageTask(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		GetFromWXActivity.setLoadingMore(this.activity, true);
		GetFromWXActivity.getFooterButton(this.activity)
				.setVisibility(View.VISIBLE);
		GetFromWXActivity.getFooterText(this.activity).setVisibility(
				View.GONE);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();

		GetFromWXActivity.setLoadingMore(this.activity, false);
		GetFromWXActivity.getFooterText(this.activity).setVisibility(View.VISIBLE);
		GetFromWXActivity.getFooterButton(this.activity).setVisibility(View.GONE);
	}
}
