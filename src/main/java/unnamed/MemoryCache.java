/*
 * Untyped cache contract; values are cast to Bitmap and keys to String by its users.
 */
package unnamed;

import java.util.Collection;

/**
 * Bitmaps kept in memory under keys built by CacheKeyTracker.key.
 */
public interface MemoryCache {
	Object get(Object key);

	boolean put(Object key, Object value);

	void remove(Object key);

	/**
	 * May be a live view of the keys, which is why MemoryCacheChain copies it before removing.
	 */
	Collection keys();

	void clear();
}
