/*
 * Stores one first-run flag in the private "guide_config" preferences; isGuideNeeded stays true
 * until markGuideShown writes the flag. ShareConfig uses the same key name, but in another file,
 * so the two flags are independent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the first-run guide has been shown, in preferences of its own (the home screen's
 * overlay flag stays in ShareConfig).
 */
public final class GuideHelper {

	private final SharedPreferences prefs;

	public GuideHelper(Context context) {
		prefs = context.getSharedPreferences("guide_config", Context.MODE_PRIVATE);
	}

	public final boolean isGuideNeeded() {
		return !prefs.getBoolean("guide_shown", false);
	}

	public final void markGuideShown() {
		// commit writes synchronously, so the flag is stored before this returns.
		prefs.edit().putBoolean("guide_shown", true).commit();
	}
}
