package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.activity.MainActivity;

/**
 * Loads the home screen: categories, banners and the first article page, then builds the list
 * adapter.
 */
public final class MainDataLoadTask extends AsyncTask {

	final MainActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return MainActivity.getApiClient(this.activity).fetchHomeData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResponse resp = (ApiResponse) result;
		super.onPostExecute(resp);

		// The loading view is hidden on every outcome, before the result is examined.
		MainActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		if (resp != null) {
			String status = resp.code;
			if (status.equals("200")) {
				// A 200 counts as success only when both categories and articles are present;
				// banners are not checked here.
				if (resp.categories == null || resp.articles == null) {
					MainActivity.getErrorView(this.activity).setVisibility(View.VISIBLE);
					MainActivity.getContentView(this.activity).setVisibility(View.GONE);
					MessageDialogHelper.show(this.activity, 2130837539, this.activity
									.getResources().getString(2131099649));
					return;
				}

				MainActivity.getErrorView(this.activity).setVisibility(View.GONE);
				MainActivity.getContentView(this.activity).setVisibility(View.VISIBLE);

				// The two built-in categories always lead the list, so the first server category
				// lands at position 2.
				MainActivity.getCategories(this.activity).clear();

				MainActivity.getCategories(this.activity).add(
						MainActivity.getFirstBuiltInCategory(this.activity));

				MainActivity.getCategories(this.activity).add(
						MainActivity.getSecondBuiltInCategory(this.activity));

				MainActivity.getCategories(this.activity).addAll(resp.categories);

				MainActivity.initCategoryList(
						this.activity,
						MainActivity.getCategories(this.activity));

				MainActivity.getBanners(this.activity).clear();
				MainActivity.addBanners(this.activity, resp.banners);

				if ((MainActivity.getBanners(this.activity) != null)
						&& (MainActivity.getBanners(this.activity).size() > 0)) {
					MainActivity.getBannerPager(this.activity).setVisibility(View.VISIBLE);
					MainActivity.getBannerIndicator(this.activity).setVisibility(View.VISIBLE);
					MainActivity.showBanners(this.activity, MainActivity
							.getBanners(this.activity));
				} else {
					MainActivity.getBannerPager(this.activity).setVisibility(View.GONE);
					MainActivity.getBannerIndicator(this.activity).setVisibility(View.GONE);
				}

				// Advances the page index once the first page has arrived, so the next load-more
				// asks for the following page.
				MainActivity.setPageIndex(this.activity, MainActivity.getPageIndex(this.activity) + 1);

				MainActivity.getArticles(this.activity).clear();

				MainActivity.addArticles(this.activity, resp.articles);

				MainActivity.getArticleLoadingView(this.activity).setVisibility(View.GONE);
				MainActivity.getArticleErrorView(this.activity).setVisibility(View.GONE);
				MainActivity.getArticleListView(this.activity).setVisibility(View.VISIBLE);

				// A new adapter over the same articles list replaces any earlier one.
				// MainMoreLoadTask later appends into this list.
				MainActivity.setArticleAdapter(this.activity,
						new ArticleAdapter(this.activity, MainActivity.getPreferences(this.activity), MainActivity.getImageLoader(this.activity), MainActivity.getImageOptions(this.activity), MainActivity.getItemImageOptions(this.activity), MainActivity.getItemListener(this.activity),
								MainActivity.getArticles(this.activity)));

				MainActivity.getArticleListView(this.activity).setAdapter(
						MainActivity.getArticleAdapter(this.activity));

				MainActivity.onHomeDataLoaded(this.activity);
				return;
			}

			// After the expired session is handled, execution falls through to the error view and
			// dialog below.
			if (status.equals("1007")) {
				MainActivity.getApiClient(this.activity).handleExpiredSession();
				
			}

		}

		MainActivity.getErrorView(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getContentView(this.activity).setVisibility(View.GONE);
		MessageDialogHelper.show(this.activity, 2130837539, this.activity
						.getResources().getString(2131099649));
	}

	private MainDataLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	public MainDataLoadTask(MainActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		MainActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
		MainActivity.getErrorView(this.activity).setVisibility(View.GONE);
		MainActivity.getContentView(this.activity).setVisibility(View.GONE);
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
