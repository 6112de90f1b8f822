/*
 * Presents the page-scope attributes of a JSP PageContext as a map, with the PageContext also kept
 * as the inherited root object. Each lookup reads the page scope again through
 * getAttributeNamesInScope, so the map keeps no copy of its own and reflects the attributes at the
 * moment of the call. keySet, values and size build fresh collections on every call. Entries are
 * not available through entrySet, and writeRootObject rewrites one page attribute in place.
 */
package com.peldelia.ext.data.datacontext.http;

import com.allavan.data.datacontext.IPageMap;
import com.peldelia.ext.data.datacontext.MapDataContextImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.PageContext;

/**
 * <code>{@link IPageMap}</code>的内部实现，用来处理页面中的<code>{@link DataContextMap}</code>
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class HttpPageMap extends MapDataContextImpl implements IPageMap {

	private static final long serialVersionUID = -6194198377303951734L;
	private PageContext page = null;

	/**
	 * <code>HttpPageMap</code>的构造方法，以一个<code>PageContext</code>对象初始化
	 * 
	 * @param page
	 */
	public HttpPageMap(PageContext page) {
		// Both fields hold the same object: rootObject serves the inherited data-context code,
		// while page is typed for the scope calls below.
		this.rootObject = page;
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#clear()
	 */
	public void clear() {
		// Removes from a copy of the names, as the container's enumeration may read the page scope
		// being emptied.
		Iterator it = keySet().iterator();
		while (it.hasNext())
			page.removeAttribute((String) it.next(), PageContext.PAGE_SCOPE);
	}

	/* (non-Javadoc)
	 * @see java.util.Map#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key) {
		// A linear scan using equals on each name, so a null key matches nothing and the method
		// returns false.
		Enumeration enm = page.getAttributeNamesInScope(PageContext.PAGE_SCOPE);
		while (enm.hasMoreElements())
			if (enm.nextElement().equals(key))
				return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#containsValue(java.lang.Object)
	 */
	public boolean containsValue(Object value) {
		Enumeration enm = page.getAttributeNamesInScope(PageContext.PAGE_SCOPE);
		while (enm.hasMoreElements()) {
			String key = (String) enm.nextElement();
			Object obj = page.getAttribute(key, PageContext.PAGE_SCOPE);
			if (obj.equals(value))
				return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		// Callers that iterate entries get this exception, so entries must be read through keySet
		// with get, or through values.
		throw new UnsupportedOperationException();
	}

	/* (non-Javadoc)
	 * @see java.util.Map#isEmpty()
	 */
	public boolean isEmpty() {
		Enumeration enm = page.getAttributeNamesInScope(PageContext.PAGE_SCOPE);
		// Only the first element is checked, so the whole scope is not enumerated.
		return enm.hasMoreElements() == false;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#keySet()
	 */
	public Set keySet() {
		Set ret = new HashSet();
		Enumeration enm = page.getAttributeNamesInScope(PageContext.PAGE_SCOPE);
		while (enm.hasMoreElements())
			ret.add(enm.nextElement());
		return ret;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#size()
	 */
	public int size() {
		// A full key set is built just to count it, so each call costs one pass over the page
		// scope.
		return keySet().size();
	}

	/* (non-Javadoc)
	 * @see java.util.Map#values()
	 */
	public Collection values() {
		Collection ret = new ArrayList();
		Enumeration enm = page.getAttributeNamesInScope(PageContext.PAGE_SCOPE);
		while (enm.hasMoreElements()) {
			String key = (String) enm.nextElement();
			Object value = page.getAttribute(key, PageContext.PAGE_SCOPE);
			ret.add(value);
		}
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.allavan.data.datacontext.IDataContext#writeRootObject(java.lang.String, boolean)
	 */
	public void writeRootObject(String xpath, boolean delete){
		// The inherited getRootObjectPath turns the xpath into the attribute name; when delete is
		// set, an absent name is left alone instead of being written back.
		String key = getRootObjectPath(xpath);
		if (delete && !containsKey(key)) {
			return;
		}
		Object ret = page.getAttribute(key, PageContext.PAGE_SCOPE);
		page.setAttribute(key, ret, PageContext.PAGE_SCOPE);
	}

}
