/*
 * Exposes HttpSession attributes to the XPath accessor framework. accept matches any session
 * implementation, and each property method casts the parent value to HttpSession and reads, writes
 * or removes a session attribute by name.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.XPathContext;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

public class HttpSessionAccessor extends AbstractObjectAccessor implements ObjectAccessor {

	public int getOrder() {
		return 900;
	}
	public boolean accept(Class parentClass) {
		if(HttpSession.class.isAssignableFrom(parentClass) ) 
				return true;
		return false;
	}

	public Object getPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		return ((HttpSession)parentValue).getAttribute(propertyName);
	}

	public boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName) {
		// Presence is decided by walking the session's attribute names for an equal one, not by a
		// null check on getAttribute as the page accessor does.
		Enumeration en = ((HttpSession)parentValue).getAttributeNames();
		while(en.hasMoreElements()) {
			if( en.nextElement().equals(propertyName) ) {
				return true;
			}
		}
		return false;
	}

	public void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue) {
		((HttpSession)parentValue).setAttribute(propertyName, propertyValue);
	}

	public void deletePropertyValue(XPathContext context, Object parentValue, String propertyName) {
		((HttpSession)parentValue).removeAttribute(propertyName);
	}
}
