/*
 * Maps an image URI to a file in the cache directory, named by the supplied generator; subclasses
 * handle saved files.
 */
package unnamed;

import java.io.File;

public abstract class BaseDiskCache implements DiskCache {

	File cacheDir;
	private FileNameGenerator fileNamer;

	public BaseDiskCache(File cacheDir, FileNameGenerator fileNamer) {
		this.cacheDir = cacheDir;
		this.fileNamer = fileNamer;
	}

	@Override
	public File getFile(String imageUri) {
		String generatedFileName = fileNamer.generate(imageUri);
		return new File(cacheDir, generatedFileName);
	}
}
