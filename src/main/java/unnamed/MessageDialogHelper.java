/*
 * Shows a short toast with a custom layout: an icon beside white text on a dark translucent
 * background. Everything is built on the application context; the activity is used only to reach
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class MessageDialogHelper {

	/**
	 * A short message with its icon. It belongs to the application, so it stays readable when the
	 * screen finishes right after showing it.
	 */
	public static void show(Activity activity, int icon, String text) {
		Context context = activity.getApplicationContext();
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// ARGB colour: the DD alpha leaves the grey background slightly see-through.
		layout.setBackgroundColor(0xDD333333);
		ImageView iconView = new ImageView(context);
		iconView.setImageResource(icon);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(0xFFFFFFFF);
		// Padding is in raw pixels, so it looks smaller on dense screens.
		textView.setPadding(16, 16, 16, 16);
		layout.addView(iconView);
		layout.addView(textView);
		// Replaces the toast's default view, so the text passed to makeText shows only through
		// textView.
		toast.setView(layout);
		toast.show();
	}
}
