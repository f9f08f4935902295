/*
 * Disk cache contract: where a URL's file lives, and notice after saving.
 */
package unnamed;

import java.io.File;

public interface DiskCache {
	File getFile(String url);

	void onFileSaved(File file);
}
