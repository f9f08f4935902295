package unnamed;

import java.io.File;

public final class SizeLimitedDiskCache extends LimitedDiskCache {

	/**
	 * @param limit
	 *            Cache limit in bytes. A warning is logged when it is less than 8 Mb
	 */
	public SizeLimitedDiskCache(File cacheDir, FileNameGenerator fileNamer, int limit) {
		super(cacheDir, fileNamer, limit);
		// The threshold is 8 * 1024 * 1024 = 8388608 bytes. A smaller limit is still used, only
		// with a warning.
		if (limit < 1024 * 1024 * 8) {
			Logger.log(5, null, "You set too small disc cache size (less than %1$d Mb)", new Object[]{8});
		}
	}

	@Override
	protected final int getSize(File file) {
		return (int) file.length();
	}
}
