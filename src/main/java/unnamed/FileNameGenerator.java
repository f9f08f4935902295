/*
 * Strategy for naming disk cache files; the same address must always map to the same name for
 * cached files to be found again.
 */
package unnamed;

/**
 * Names the disk cache file of an image address.
 */
public interface FileNameGenerator {
	String generate(String imageUri);
}
