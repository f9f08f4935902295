/*
 * Builds the update prompt, either from a DownloadInfo or from an UpdateResponse. Both public
 * methods create an empty AlertDialog and pass it to show, which fills one shared layout with the
 * text and the two button labels, shows the dialog and returns the view. Each caller then attaches
 * its own confirm and cancel listeners to that view.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtalio.bainian.R;
import com.umeng.update.UpdateResponse;

/**
 * Update dialogs: the text and two buttons, update (opens the download address) and later.
 */
public final class UpdateHelper {

	public static void showUpdateInfo(Activity activity, DownloadInfo info) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		View view = show(activity, dialog, info.description);
		view.findViewById(R.id.confirm_button).setOnClickListener(new LinkOpenClickListener(info, activity, dialog));
		view.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissListener(dialog));
	}

	public static void showUpdateDialog(Activity activity, UpdateResponse response) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The text is the fixed heading, the version and, on the next line, the update log, so
		// version 2.0 gives a text starting with the heading followed by "2.0".
		View view = show(activity, dialog, "发现新版本 " + response.version + "\n" + response.updateLog);
		view.findViewById(R.id.confirm_button).setOnClickListener(new UpdateLinkClickListener(response, activity, dialog));
		view.findViewById(R.id.cancel_button).setOnClickListener(new DismissDialogClickListener(dialog));
	}

	private static View show(Activity activity, AlertDialog dialog, String text) {
		View view = activity.getLayoutInflater().inflate(R.layout.item_exit_dialog, null);
		((TextView) view.findViewById(R.id.tip_title)).setText(text);
		((Button) view.findViewById(R.id.confirm_button)).setText("立即更新");
		((Button) view.findViewById(R.id.cancel_button)).setText("以后再说");
		// setContentView must come after show: the dialog sets up its own layout when it is first
		// shown, and that would replace a view set earlier.
		dialog.show();
		dialog.getWindow().setContentView(view);
		return view;
	}
}
