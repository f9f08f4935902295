/*
 * Disk cache with a limit on total size, where the subclass decides what a file's size is. It
 * keeps a running total and a map from each file to its last-use time. The constructor scans the
 * directory, getFile refreshes a file's time, and onFileSaved evicts the least recently used files
 * until the new file fits.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class LimitedDiskCache extends BaseDiskCache {

	private int sizeLimit;
	/**
	 * This is the sum of getSize over the tracked files, kept current by onFileSaved and its
	 * eviction loop.
	 */
	private int cacheSize = 0;
	private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

	public LimitedDiskCache(File cacheDir, FileNameGenerator fileNamer, int sizeLimit) {
		super(cacheDir, fileNamer);
		this.sizeLimit = sizeLimit;
		loadExistingFiles();
	}

	/**
	 * Cache size will be calculate and files will be tracked for further using
	 */
	private void loadExistingFiles() {
		File[] files = cacheDir.listFiles();
		int size = 0;
		for (File file : files) {
			int fileSize = getSize(file);
			size += fileSize;
			fileTimes.put(file, file.lastModified());
		}
		cacheSize = size;
	}

	protected abstract int getSize(File file);

	/**
	 * Track saved file and increase cache size. If cache size exceeds limit then file deletion will be made
	 */
	@Override
	public final synchronized void onFileSaved(File file) {
		int fileSize = getSize(file);
		// For example, with limit 10, total 9 and a new file of size 3, the oldest file (size 2)
		// is removed, leaving 7, and 7 + 3 fits. A removal that frees nothing stops the loop, so
		// the total can then exceed the limit.
		while (cacheSize + fileSize > sizeLimit) {
			int freedSpace = removeOldest();
			if (freedSpace == 0) {
				break;
			}
			cacheSize -= freedSpace;
		}
		cacheSize += fileSize;

		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		fileTimes.put(file, currentTime);
	}

	@Override
	public final File getFile(String imageUri) {
		File file = super.getFile(imageUri);
		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		fileTimes.put(file, currentTime);
		return file;
	}

	/**
	 * Remove file with oldest modification date and return its size
	 */
	private int removeOldest() {

		if (fileTimes.isEmpty()) {
			return 0;
		}

		File oldest = null;
		Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
		// Iterating the entry set of a synchronized map needs the map's own lock.
		synchronized (fileTimes) {
			Long oldestTime = 0l;
			for (Map.Entry<File, Long> entry : entries) {
				if (oldest == null) {
					oldest = entry.getKey();
					oldestTime = entry.getValue();
				} else {
					Long time = entry.getValue();
					if (time < oldestTime) {
						oldest = entry.getKey();
						oldestTime = time;
					}
				}
			}
		}

		int fileSize = getSize(oldest);
		if (oldest.delete()) {
			fileTimes.remove(oldest);
		}
		return fileSize;
	}
}
