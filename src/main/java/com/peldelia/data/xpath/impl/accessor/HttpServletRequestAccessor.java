/*
 * Exposes HttpServletRequest attributes to the XPath accessor framework. accept matches any
 * request implementation, and getting, setting and removing go straight to the request's attribute
 * methods by name.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.XPathContext;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class HttpServletRequestAccessor extends AbstractObjectAccessor implements ObjectAccessor {

	public int getOrder() {
		return 800;
	}
	
	public boolean accept(Class parentClass) {
		if(HttpServletRequest.class.isAssignableFrom(parentClass) ) 
				return true;
		return false;
	}

	public Object getPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		return ((HttpServletRequest)parentValue).getAttribute(propertyName);
	}

	public boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName) {
		// A name counts as present when it appears among the request's attribute names, compared
		// with equals. The loop returns at the first match and gives false after the last name.
		Enumeration en = ((HttpServletRequest)parentValue).getAttributeNames();
		while(en.hasMoreElements()) {
			if( en.nextElement().equals(propertyName) ) {
				return true;
			}
		}
		return false;
	}

	public void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue) {
		((HttpServletRequest)parentValue).setAttribute(propertyName, propertyValue);
	}

	public void deletePropertyValue(XPathContext context, Object parentValue, String propertyName) {
		((HttpServletRequest)parentValue).removeAttribute(propertyName);
	}
}
