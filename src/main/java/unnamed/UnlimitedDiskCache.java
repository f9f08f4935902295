/*
 * Disk cache with no limit: saving a file triggers no tracking or eviction.
 */
package unnamed;

import java.io.File;

public final class UnlimitedDiskCache extends BaseDiskCache {

	public UnlimitedDiskCache(File cacheDir, FileNameGenerator fileNamer) {
		super(cacheDir, fileNamer);
	}

	@Override
	public final void onFileSaved(File file) {
	}
}
