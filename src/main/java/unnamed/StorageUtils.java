/*
 * Returns the app-private cache folders. mkdirs does nothing when a folder already exists, so both
 * calls can run every time.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Default disk cache folders, used when no disk cache is configured.
 */
public final class StorageUtils {

	/** The app's cache directory, created when missing. */
	public static File getCacheDirectory(Context context) {
		File dir = context.getCacheDir();
		dir.mkdirs();
		return dir;
	}

	/** The "uil-images" folder in the app's cache directory, created when missing. */
	public static File getIndividualCacheDirectory(Context context) {
		// Images get their own subfolder, apart from other cache files.
		File dir = new File(getCacheDirectory(context), "uil-images");
		dir.mkdirs();
		return dir;
	}
}
