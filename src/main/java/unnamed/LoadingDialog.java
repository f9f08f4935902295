/*
 * ProgressDialog subclass whose setLoadingText only sets the dialog's message, so it can be called
 * before or while the dialog shows.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a line of text.
 */
public final class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public final void setLoadingText(String text) {
		setMessage(text);
	}
}
