/*
 * The page number is shared with FirstPageTask through the activity: onPreExecute resets it to 1
 * before doInBackground reads it, and success moves it to 2. The request sends the current tab id,
 * the page number, a page size of "10" and an order value chosen from the tab id. On success the
 * data list, adapter and list visibility are rebuilt as on the first load, while tabs and banners
 * are left alone.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;

/**
 * Loads a page for the current tab and replaces the list with it; the list loading layout marks
 * loading and the list error layout marks an error.
 */
public final class NextPageTask extends AsyncTask {
    final GetFromWXActivity activity;
    
    public NextPageTask(GetFromWXActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Set on the main thread before the background step reads it, so every run asks for page 1
        // whatever value was there before.
        GetFromWXActivity.setPageNumber(activity, 1);
        GetFromWXActivity.getListLoadingLayout(activity).setVisibility(View.VISIBLE);
        GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.GONE);
        // The list is hidden while loading, so stale rows do not show under the loading layout.
        GetFromWXActivity.getRecommendList(activity).setVisibility(View.GONE);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String order;
        // Tab ids "1" and "2" each send their own id as the order value, and every other id sends
        // "0"; a tab with id "7" is requested with order "0".
        if (GetFromWXActivity.getCurrentTabId(activity).equals("1")) {
            order = "1";
        } else if (GetFromWXActivity.getCurrentTabId(activity).equals("2")) {
            order = "2";
        } else {
            order = "0";
        }
        // Arguments go as strings: tab id, page number, page size "10" and order. For tab "2" on a
        // new run that is "2", "1", "10", "2".
        ApiResponse response = GetFromWXActivity.getConfigHelper(activity).fetchArticles(
                GetFromWXActivity.getCurrentTabId(activity),
                String.valueOf(GetFromWXActivity.getPageNumber(activity)),
                "10",
                order);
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
        // Hidden first on every path, leaving either the list or the list error layout visible.
        GetFromWXActivity.getListLoadingLayout(activity).setVisibility(View.GONE);
        if (response != null) {
            String code = response.code;
            if (code.equals("200")) {
                if (response.articles != null) {
                    GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.GONE);
                    GetFromWXActivity.getRecommendList(activity).setVisibility(View.VISIBLE);
                    // Incremented only on success, so 1 becomes 2, while a failed load keeps 1.
                    GetFromWXActivity.setPageNumber(activity, GetFromWXActivity.getPageNumber(activity) + 1);
                    // Cleared before the field is replaced; a new adapter is then built over that
                    // data list and set on the list view.
                    GetFromWXActivity.getDataList(activity).clear();
                    GetFromWXActivity.setDataList(activity, response.articles);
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
                } else {
                    // Code "200" with null articles is handled like any failure: the list error
                    // layout is shown, the list is hidden and the network message appears.
                    GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.VISIBLE);
                    GetFromWXActivity.getRecommendList(activity).setVisibility(View.GONE);
                    MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
                }
            } else if (code.equals("1007")) {
                // Code "1007" also clears the stored session before the same failure display.
                GetFromWXActivity.getConfigHelper(activity).clearSession();
                GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.VISIBLE);
                GetFromWXActivity.getRecommendList(activity).setVisibility(View.GONE);
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
            } else {
                GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.VISIBLE);
                GetFromWXActivity.getRecommendList(activity).setVisibility(View.GONE);
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
            }
        } else {
            GetFromWXActivity.getListErrorLayout(activity).setVisibility(View.VISIBLE);
            GetFromWXActivity.getRecommendList(activity).setVisibility(View.GONE);
            MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
        }
    }

    @Override
    protected final void onCancelled() {
        // Cancellation leaves the list loading layout visible and the list hidden, as onPreExecute
        // set them.
        super.onCancelled();
    }
}
