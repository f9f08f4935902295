/*
 * onPreExecute sets the layouts on the main thread, doInBackground asks the config helper for the
 * home data, and onPostExecute fills the activity's shared state. On success it rebuilds the tab
 * list, banner data, page number, article list and adapter, all held on the activity and reached
 * through static accessors, and it applies the share config last. Only a "200" code with both
 * categories and articles present counts as success.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;

/**
 * Loads the first page of tabs, banners and items, switching its loading, error
 * and content layouts.
 */
public final class FirstPageTask extends AsyncTask {
    final GetFromWXActivity activity;
    
    public FirstPageTask(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The loading layout shows; the error and content layouts stay hidden until the result decides
        // which one shows.
        GetFromWXActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
        GetFromWXActivity.getErrorLayout(activity).setVisibility(View.GONE);
        GetFromWXActivity.getContentLayout(activity).setVisibility(View.GONE);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Runs on the background thread; only the returned response crosses back to onPostExecute.
        ApiResponse response = GetFromWXActivity.getConfigHelper(activity).fetchHomeData();
        return response;
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResponse response = (ApiResponse)result;
        super.onPostExecute(response);
        // Hidden first on every path, so exactly one of the error or content layouts is left
        // showing.
        GetFromWXActivity.getLoadingLayout(activity).setVisibility(View.GONE);
        if (response != null) {
            String code = response.code;
            if (code.equals("200")) {
                if (response.categories != null && response.articles != null) {
                    GetFromWXActivity.getErrorLayout(activity).setVisibility(View.GONE);
                    GetFromWXActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    // Rebuilt in a fixed order: the latest tab at index 0, the rank tab at index
                    // 1, then the server categories from index 2. With 5 categories that makes 7
                    // tabs.
                    GetFromWXActivity.getTabs(activity).clear();
                    GetFromWXActivity.getTabs(activity).add(GetFromWXActivity.getLatestTab(activity));
                    GetFromWXActivity.getTabs(activity).add(GetFromWXActivity.getRankTab(activity));
                    GetFromWXActivity.getTabs(activity).addAll(response.categories);
                    // setupTabs receives the same list object that was just filled.
                    GetFromWXActivity.setupTabs(activity, GetFromWXActivity.getTabs(activity));
                    // The old banner list is cleared, then the field is replaced by the response's
                    // banners, which may be null, hence the null check below.
                    GetFromWXActivity.getBannerData(activity).clear();
                    GetFromWXActivity.setBannerData(activity, response.banners);
                    // Banners show only for a non-null, non-empty list; otherwise both the
                    // container and the pager are hidden so no empty banner area remains.
                    if (GetFromWXActivity.getBannerData(activity) != null &&
                            GetFromWXActivity.getBannerData(activity).size() > 0) {
                        GetFromWXActivity.getBannerContainer(activity).setVisibility(View.VISIBLE);
                        GetFromWXActivity.getBannerPager(activity).setVisibility(View.VISIBLE);
                        GetFromWXActivity.populateBanner(activity, GetFromWXActivity.getBannerData(activity));
                    } else {
                        GetFromWXActivity.getBannerContainer(activity).setVisibility(View.GONE);
                        GetFromWXActivity.getBannerPager(activity).setVisibility(View.GONE);
                    }
                    // Incremented from its current value rather than set, so a value of 1 becomes
                    // 2.
                    GetFromWXActivity.setPageNumber(activity, GetFromWXActivity.getPageNumber(activity) + 1);
                    // The previous article list is cleared before the field is pointed at
                    // response.articles.
                    GetFromWXActivity.getDataList(activity).clear();
                    GetFromWXActivity.setDataList(activity, response.articles);
                    // The list-level loading and error layouts are hidden and the list is shown,
                    // which resets any list state left by an earlier page load.
                    GetFromWXActivity.getListLoadingLayout(activity).setVisibility(View.GONE);
                    GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.GONE);
                    GetFromWXActivity.getRecommendList(activity).setVisibility(View.VISIBLE);
                    // A new adapter is built over the new data list and set on the list, replacing
                    // any earlier adapter.
                    GetFromWXActivity.setArticleAdapter(activity, new RespArticleAdapter(
                            activity,
                            GetFromWXActivity.getIntentExtras(activity),
                            GetFromWXActivity.getShareConfig(activity),
                            GetFromWXActivity.getImageLoader(activity),
                            GetFromWXActivity.getDisplayOptions(activity),
                            GetFromWXActivity.getImageFileCache(activity),
                            GetFromWXActivity.getWxApiHelper(activity),
                            GetFromWXActivity.getDataList(activity)));
                    GetFromWXActivity.getRecommendList(activity).setAdapter(GetFromWXActivity.getArticleAdapter(activity));
                    // The share config is applied only after the adapter is in place.
                    GetFromWXActivity.applyShareConfig(activity);
                } else {
                    // Every failure path shows the error layout, hides the content layout and shows
                    // the network message; "1007" also clears the session first.
                    GetFromWXActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
                    GetFromWXActivity.getContentLayout(activity).setVisibility(View.GONE);
                    MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
                }
            } else if (code.equals("1007")) {
                GetFromWXActivity.getConfigHelper(activity).clearSession();
                GetFromWXActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
                GetFromWXActivity.getContentLayout(activity).setVisibility(View.GONE);
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
            } else {
                GetFromWXActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
                GetFromWXActivity.getContentLayout(activity).setVisibility(View.GONE);
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
            }
        } else {
            GetFromWXActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
            GetFromWXActivity.getContentLayout(activity).setVisibility(View.GONE);
            MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
        }
    }

    @Override
    protected final void onCancelled() {
        // Cancellation leaves the layouts as they are, so the loading layout stays as onPreExecute
        // left it.
        super.onCancelled();
    }
}
