/*
 * Sends feedback off the main thread along with details the activity supplies: contact text,
 * device model, client type, OS version, app version, network type and device id. The progress
 * dialog stays up for the request and is dismissed on completion or cancellation. A message dialog
 * then reports the result.
 */
package unnamed;

import android.os.AsyncTask;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.FeedbackActivity;

public final class FeedbackSubmitTask extends AsyncTask {
    final FeedbackActivity activity;

    public FeedbackSubmitTask(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        FeedbackActivity.getProgressDialog(activity).show();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Runs on the background thread, where all seven values are read from the activity and
        // passed in the order sendFeedback takes them.
        ApiResponse response = FeedbackActivity.getHelper(activity).sendFeedback(
                FeedbackActivity.getContact(activity),
                FeedbackActivity.getDeviceModel(activity),
                FeedbackActivity.getClientType(activity),
                FeedbackActivity.getOsVersion(activity),
                FeedbackActivity.getAppVersion(activity),
                FeedbackActivity.getNetworkType(activity),
                FeedbackActivity.getDeviceId(activity));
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
        // Dismissed first on every path, including a null response.
        FeedbackActivity.getProgressDialog(activity).dismiss();
        if (response != null) {
            String code = response.code;
            if (code.equals("200")) {
                MessageDialogHelper.show(activity, R.drawable.dialog_success, activity.getResources().getString(R.string.res_feedback_finish_success));
            } else if (code.equals("1007")) {
                // Code "1007" clears the stored session, then shows the same failure text as the
                // other codes that are not "200".
                FeedbackActivity.getHelper(activity).clearSession();
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_feedback_finish_fail));
            } else {
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_feedback_finish_fail));
            }
        } else {
            // A null response gets the shared network-failure text rather than the
            // feedback-failure text.
            MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
        }
    }

    @Override
    protected final void onCancelled() {
        // Cancellation only dismisses the progress dialog and shows no message dialog.
        super.onCancelled();
        FeedbackActivity.getProgressDialog(activity).dismiss();
    }
}
