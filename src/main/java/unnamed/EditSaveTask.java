/*
 * Publishes the edit screen's draft title and content off the main thread. The progress dialog is
 * shown before the request and dismissed on completion or on cancellation. The response then
 * becomes a success or failure message dialog. The activity supplies the helper, the draft fields
 * and the dialog through static accessors.
 */
package unnamed;

import android.os.AsyncTask;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.EditActivity;

public final class EditSaveTask extends AsyncTask {
    final EditActivity activity;
    
    public EditSaveTask(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        EditActivity.getProgressDialog(activity).show();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        ApiResponse response = EditActivity.getHelper(activity).publish(EditActivity.getDraftTitle(activity), EditActivity.getDraftContent(activity));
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
        EditActivity.getProgressDialog(activity).dismiss();
        // A null response gets the network-failure text, and any non-null response whose code is
        // not "200" gets the edit-failure text.
        if (response != null) {
            String code = response.code;
            if (code.equals("200")) {
                MessageDialogHelper.show(activity, R.drawable.dialog_success, activity.getResources().getString(R.string.res_edit_finish_success));
            } else if (code.equals("1007")) {
                // Code "1007" clears the stored session before showing the same failure text as
                // every other code that is not "200".
                EditActivity.getHelper(activity).clearSession();
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_edit_finish_fail));
            } else {
                MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_edit_finish_fail));
            }
        } else {
            MessageDialogHelper.show(activity, R.drawable.dialog_fail, activity.getResources().getString(R.string.res_network_fail));
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        EditActivity.getProgressDialog(activity).dismiss();
    }
}
