/*
 * Wraps the private "share_config" preferences with typed getters and setters, and every setter
 * commits synchronously. The defaults matter: text sharing and the webpage title start true, and
 * the ad starts hidden. The recommend text starts empty and the last share starts as "-1".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the home screen's first-run overlay, the online share settings, the
 * recommend text and the last shared greeting.
 */
public final class ShareConfig {

	private final SharedPreferences prefs;

	public ShareConfig(Context context) {
		prefs = context.getSharedPreferences("share_config", Context.MODE_PRIVATE);
	}

	/**
	 * Uses the same key as GuideHelper but another preferences file, so the two flags never affect
	 * each other.
	 */
	public final boolean shouldShowGuide() {
		return !prefs.getBoolean("guide_shown", false);
	}

	public final void markGuideShown() {
		prefs.edit().putBoolean("guide_shown", true).commit();
	}

	public final void setShareAsText(boolean asText) {
		prefs.edit().putBoolean("share_as_text", asText).commit();
	}

	public final boolean isTextShare() {
		// True by default, so sharing is done as text until setShareAsText(false) is called.
		return prefs.getBoolean("share_as_text", true);
	}

	public final void setShowWebpageTitle(boolean show) {
		prefs.edit().putBoolean("webpage_title", show).commit();
	}

	/**
	 * Reads the flag that setShowWebpageTitle writes; it is true until set.
	 */
	public final boolean isContentTitle() {
		return prefs.getBoolean("webpage_title", true);
	}

	public final void setShowAd(boolean show) {
		prefs.edit().putBoolean("show_ad", show).commit();
	}

	/**
	 * Whether the ad is shown.
	 */
	public final boolean isShowAd() {
		return prefs.getBoolean("show_ad", false);
	}

	/**
	 * Stores the recommend text.
	 */
	public final void setShareText(String shareText) {
		prefs.edit().putString("share_text", shareText).commit();
	}

	public final String getShareText() {
		return prefs.getString("share_text", "");
	}

	/**
	 * Overwrites the previous id, so only the latest share is kept. FavoriteClickListener also
	 * calls this for likes.
	 */
	public final void recordShare(String id) {
		prefs.edit().putString("last_share", id).commit();
	}

	/**
	 * The id of the last shared greeting, "-1" when there is none.
	 */
	public final String getLastShareId() {
		return prefs.getString("last_share", "-1");
	}
}
