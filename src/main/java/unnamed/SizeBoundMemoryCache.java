/*
 * Bitmap memory cache that keeps a strong list of bitmaps in insertion order and trims the oldest
 * when their byte total would pass sizeLimit. The base cache holds only weak references, so the
 * strong list alone decides which bitmaps survive a garbage collection.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Holds its bitmaps by strong reference up to sizeLimit bytes and drops the oldest first once a
 * new one would pass the limit. The base map keeps weak references, so a dropped bitmap can still
 * be found until it is collected.
 */
public final class SizeBoundMemoryCache extends BaseMemoryCache {

	private final int sizeLimit;
	/**
	 * Byte total of hardCache, kept in step by put, remove and clear under the hardCache lock.
	 */
	private int cacheSize = 0;
	private final LinkedList<Bitmap> hardCache = new LinkedList<Bitmap>();

	public SizeBoundMemoryCache(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	@Override
	public boolean put(Object key, Object value) {
		// Removing first subtracts any old bitmap for this key, so a replacement is not counted
		// twice.
		remove(key);
		Bitmap bitmap = (Bitmap) value;
		int size = bitmap.getByteCount();
		synchronized (hardCache) {
			// Example: with a 10 MB limit holding 4 MB then 5 MB, adding 3 MB drops the 4 MB
			// bitmap and leaves 8 MB. The isEmpty check keeps a bitmap larger than the limit,
			// alone.
			while (cacheSize + size > sizeLimit && !hardCache.isEmpty()) {
				// An evicted bitmap's key stays in the base map behind a weak reference until the
				// bitmap is collected.
				cacheSize -= hardCache.removeFirst().getByteCount();
			}
			hardCache.add(bitmap);
			cacheSize += size;
		}
		return super.put(key, value);
	}

	@Override
	public void remove(Object key) {
		// Looks the bitmap up before removing the key, because hardCache is searched by bitmap,
		// not by key.
		Object value = super.get(key);
		if (value != null) {
			synchronized (hardCache) {
				if (hardCache.remove(value)) {
					cacheSize -= ((Bitmap) value).getByteCount();
				}
			}
		}
		super.remove(key);
	}

	@Override
	public void clear() {
		synchronized (hardCache) {
			hardCache.clear();
			cacheSize = 0;
		}
		super.clear();
	}

	@Override
	protected Reference createReference(Object value) {
		return new WeakReference<Object>(value);
	}
}
