/*
 * Click listener that dismisses the dialog given at construction on any click, whichever view was
 * tapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   private final AlertDialog dialog;

   public DialogDismissListener(AlertDialog dialog) {
      this.dialog = dialog;
   }
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
