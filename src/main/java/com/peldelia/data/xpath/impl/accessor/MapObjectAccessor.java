/*
 * Serves xpath steps on any Map, using the step name as the key; with order 1000 it is asked after
 * accessors of lower order.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.XPathContext;

import java.util.Map;

/**
 * Reads and writes map entries for XPath access; order 1000, after the HTTP accessors.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MapObjectAccessor extends AbstractObjectAccessor implements ObjectAccessor {

	public int getOrder() {
		return 1000;
	}

	public boolean accept(Class parentClass) {
		return Map.class.isAssignableFrom(parentClass);
	}

	public Object getPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		// A missing key and a key mapped to null both give null here; propertyIsExist tells them
		// apart, so XPathContext creates a step only when its key is absent.
		return ((Map)parentValue).get(propertyName);
	}

	public boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName) {
		return ((Map)parentValue).containsKey(propertyName);
	}

	public void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue) {
		((Map)parentValue).put(propertyName, propertyValue);
	}

	public void deletePropertyValue(XPathContext context, Object parentValue, String propertyName) {
		((Map)parentValue).remove(propertyName);
	}
}
