/*
 * Key helper for the bitmap memory cache, used by MemoryCacheChain to find another size of the
 * same address.
 */
package unnamed;

import java.util.Comparator;

/**
 * Builds memory cache keys ("uri_WIDTHxHEIGHT") and compares them by their address part only, so
 * two sizes of one image compare as equal.
 */
public final class CacheKeyTracker implements Comparator<String> {

	static String key(String uri, int width, int height) {
		return uri + "_" + width + "x" + height;
	}

	@Override
	public int compare(String key1, String key2) {
		return uriOf(key1).compareTo(uriOf(key2));
	}

	private static String uriOf(String key) {
		// Cuts at the last underscore, so an address that holds underscores still works:
		// "a_b.png_100x50" gives "a_b.png". A key with no underscore makes substring throw.
		return key.substring(0, key.lastIndexOf('_'));
	}
}
