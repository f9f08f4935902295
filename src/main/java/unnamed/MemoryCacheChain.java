/*
 * Decorator over another MemoryCache that keeps one cached size per address on put. Reads,
 * removals and clearing go straight to the wrapped cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps one size of each image: a put drops any key of the same address (as the tracker compares
 * them) before storing the new one. Everything else is passed to the wrapped cache.
 */
public final class MemoryCacheChain implements MemoryCache {

	private final MemoryCache cache;
	private final CacheKeyTracker tracker;

	public MemoryCacheChain(MemoryCache cache, CacheKeyTracker tracker) {
		this.cache = cache;
		this.tracker = tracker;
	}

	@Override
	public boolean put(Object key, Object value) {
		// Locking the wrapped cache makes the search, removal and insert one step for other puts
		// made through this chain.
		synchronized (cache) {
			// A copy, because keys() is live and the removal below changes it.
			for (Object oldKey : new ArrayList<Object>(cache.keys())) {
				// Example: putting "a.png_300x200" removes "a.png_600x400" but keeps
				// "b.png_300x200".
				if (tracker.compare((String) oldKey, (String) key) == 0) {
					cache.remove(oldKey);
					// Stops at the first match, since every put through here leaves at most one
					// key per address.
					break;
				}
			}
			return cache.put(key, value);
		}
	}

	@Override
	public Object get(Object key) {
		return cache.get(key);
	}

	@Override
	public void remove(Object key) {
		cache.remove(key);
	}

	@Override
	public Collection keys() {
		return cache.keys();
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
