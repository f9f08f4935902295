/*
 * Click handler for a dialog's confirm button that closes the dialog and then hands control to its
 * CloseListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog, then tells the listener to close its screen.
 */
public final class DialogConfirmListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final CloseListener listener;

	public DialogConfirmListener(AlertDialog dialog, CloseListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public final void onClick(View view) {
		// Dismissed first, so the dialog is not left showing when the listener closes its screen.
		this.dialog.dismiss();
		this.listener.onClose();
	}
}
