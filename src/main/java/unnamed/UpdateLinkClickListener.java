/*
 * On click, parses the update response's path as a URI, opens it in a view intent started from the
 * activity, then closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.update.UpdateResponse;

final class UpdateLinkClickListener implements View.OnClickListener {
   private final UpdateResponse updateResponse;
   private final Activity activity;
   private final AlertDialog dialog;

   UpdateLinkClickListener(UpdateResponse response, Activity activity, AlertDialog dialog) {
      this.updateResponse = response;
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
	   // A null path skips launching anything, but the dialog is dismissed in both cases, so the
	   // click always closes it.
	   if(this.updateResponse.path != null) {
		   Uri uri = Uri.parse(this.updateResponse.path);
		   Intent intent = new Intent("android.intent.action.VIEW", uri);
		   this.activity.startActivity(intent);
	   }
	   this.dialog.dismiss();
   }
}
