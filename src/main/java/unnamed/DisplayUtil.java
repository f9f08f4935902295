/*
 * Small static helpers that read the screen width in pixels and the device's ANDROID_ID secure
 * setting.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class DisplayUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getDeviceId(Context context) {
		// Returns the per-device ANDROID_ID string from the secure settings.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
