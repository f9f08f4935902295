/*
 * Memory cache that keeps each value behind a subclass-made Reference in a synchronized map. get
 * yields null both for unknown keys and for values whose reference was cleared.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMemoryCache implements MemoryCache {

	private final Map<Object, Reference<Object>> referenceMap = Collections.synchronizedMap(new HashMap<Object, Reference<Object>>());

	@Override
	public Object get(Object key) {
		Object result = null;
		Reference<Object> reference = referenceMap.get(key);
		if (reference != null) {
			result = reference.get();
		}
		return result;
	}

	@Override
	public boolean put(Object key, Object value) {
		// Replaces any earlier value for the key and always reports success.
		referenceMap.put(key, createReference(value));
		return true;
	}

	@Override
	public void remove(Object key) {
		referenceMap.remove(key);
	}

	@Override
	public final Collection keys() {
		return referenceMap.keySet();
	}

	@Override
	public void clear() {
		referenceMap.clear();
	}

	protected abstract Reference createReference(Object value);
}
