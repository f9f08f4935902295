/*
 * Package-private click listener that closes the dialog it holds on any click; the view argument
 * goes unused.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
   private final AlertDialog dialog;

   DismissDialogClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
