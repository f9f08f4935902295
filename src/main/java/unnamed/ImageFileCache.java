/*
 * Looks up the disk cache file the image loader uses for an address, and reports null until a file
 * exists there.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Finds an image's file in the image loader's disk cache.
 */
public final class ImageFileCache {

	/** The context is not needed: the file comes from the loader's configured disk cache. */
	public ImageFileCache(Context context) {
	}

	/** The cached file of this address, or null when it has not been downloaded. */
	public File getCachedFile(String uri) {
		// Needs ImageLoader.init to have run first; before that the loader has no config to take
		// the disk cache from.
		File file = ImageLoader.getInstance().getDiskCache().getFile(uri);
		return file.exists() ? file : null;
	}
}
