/*
 * Limited disk cache that counts every file as 1, so the limit is a file count.
 */
package unnamed;

import java.io.File;

public final class FileCountLimitedDiskCache extends LimitedDiskCache {

	public FileCountLimitedDiskCache(File cacheDir, FileNameGenerator fileNamer, int limit) {
		super(cacheDir, fileNamer, limit);
	}

	@Override
	protected final int getSize(File file) {
		return 1;
	}
}
