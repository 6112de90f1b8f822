/*
 * Exposes a root object as a Map keyed by xpaths: get, put and remove go through a fresh
 * XPathContext over the root, while the other Map methods act on the root directly as a map. After
 * each put or remove, writeRootObject stores the first step's value back into the root.
 */
package com.peldelia.ext.data.datacontext;

import com.allavan.data.datacontext.IDataContext;
import com.peldelia.ext.data.xpath.XPathContext;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Data context whose keys are xpaths into its root object, a map unless a subclass sets another.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MapDataContextImpl implements IDataContext, Serializable {

	private static final long serialVersionUID = -2316920412879405482L;

	protected Object rootObject;

	public MapDataContextImpl() {
		this.rootObject = new HashMap();
	}

	public Object getRootObject() {
		return rootObject;
	}

	public void setRootObject(Object rootObject) {
		this.rootObject = rootObject;
	}

	// A key such as "a/b" reads entry b of the map found under a.
	public Object get(Object key) {
		return new XPathContext(rootObject).getValue((String)key);
	}

	public Object put(Object key, Object value) {
		// The previous value is read before the write so it can be returned as Map.put does.
		Object ret = get(key);
		new XPathContext(rootObject).setValue((String)key, value);
		writeRootObject((String)key, false);
		return ret;
	}

	public Object remove(Object key) {
		Object ret = get(key);
		new XPathContext(rootObject).deleteValue((String)key);
		writeRootObject((String)key, true);
		return ret;
	}

	public void putAll(Map map) {
		for (Object key : map.keySet())
			put(key, map.get(key));
	}

	// Returns the text before the first slash, or the whole xpath when there is none: "a/b/c"
	// gives "a", and "a" gives "a".
	protected String getRootObjectPath(String xpath) {
		int index = xpath.indexOf('/');
		return index < 0 ? xpath : xpath.substring(0, index);
	}

	public void writeRootObject(String xpath, boolean delete) {
		String key = getRootObjectPath(xpath);
		// After a delete, a first step that no longer exists is not written back, so removing "a"
		// does not leave a null entry for "a".
		if (delete && !containsKey(key)) {
			return;
		}
		((Map)rootObject).put(key, ((Map)rootObject).get(key));
	}

	public void clear() {
		((Map)rootObject).clear();
	}

	public boolean containsKey(Object key) {
		return ((Map)rootObject).containsKey(key);
	}

	public boolean containsValue(Object value) {
		return ((Map)rootObject).containsValue(value);
	}

	public Set entrySet() {
		return ((Map)rootObject).entrySet();
	}

	public boolean isEmpty() {
		return ((Map)rootObject).isEmpty();
	}

	public Set keySet() {
		return ((Map)rootObject).keySet();
	}

	public int size() {
		return ((Map)rootObject).size();
	}

	public Collection values() {
		return ((Map)rootObject).values();
	}
}
