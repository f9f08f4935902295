/*
 * On click, opens the download info's URL in a view intent started from the given activity, then
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class LinkOpenClickListener implements View.OnClickListener {
   private final DownloadInfo info;
   private final Activity activity;
   private final AlertDialog dialog;

   LinkOpenClickListener(DownloadInfo info, Activity activity, AlertDialog dialog) {
      this.info = info;
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      // With no URL no activity is started, but the dialog below is still dismissed either way.
      if(this.info.url != null) {
         Uri uri = Uri.parse(this.info.url);
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         this.activity.startActivity(intent);
      }

      this.dialog.dismiss();
   }
}
