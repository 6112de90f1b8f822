/*
 * Exposes ServletContext attributes to the XPath accessor framework. accept matches any
 * ServletContext implementation, and the property methods cast the parent value and get, set or
 * remove application attributes by name.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.XPathContext;

import java.util.Enumeration;

import javax.servlet.ServletContext;

public class HttpServletContextAccessor extends AbstractObjectAccessor implements ObjectAccessor{

	public int getOrder() {
		return 700;
	}
	
	public boolean accept(Class parentClass) {
	
		if(ServletContext.class.isAssignableFrom(parentClass) )
			return true;
		
		return false;
	}

	public Object getPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		return ((ServletContext)parentValue).getAttribute(propertyName);
	}

	public boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName) {
		// Scans the attribute names for an equal name, so the check costs one pass over all
		// attributes; an empty enumeration yields false.
		Enumeration en = ((ServletContext)parentValue).getAttributeNames();
		while(en.hasMoreElements()) {
			if( en.nextElement().equals(propertyName) ) {
				return true;
			}
		}
		return false;
	}

	public void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue) {
		((ServletContext)parentValue).setAttribute(propertyName, propertyValue);
	}

	public void deletePropertyValue(XPathContext context, Object parentValue, String propertyName) {
		((ServletContext)parentValue).removeAttribute(propertyName);
	}
}
