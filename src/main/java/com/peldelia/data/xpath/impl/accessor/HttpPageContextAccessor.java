/*
 * Lets the XPath accessor framework read, test, write and remove attributes of a JSP PageContext.
 * accept matches the parent class against PageContext, and the property methods cast the parent
 * value and work on page-scope attributes.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.XPathContext;

import javax.servlet.jsp.PageContext;

public class HttpPageContextAccessor extends AbstractObjectAccessor implements ObjectAccessor {

	public int getOrder() {
		return 600;
	}

	public boolean accept(Class parentClass) {
		
		// PageContext is looked up through the parent class's own loader, so a type from a
		// separate web-application loader still matches. If that loader is the bootstrap loader or
		// lacks the class, the compiled-in PageContext is used.
		Class clazz = null;
		ClassLoader cl  = null;
		
		if( null != parentClass ) {
			
			try {
				cl = parentClass.getClassLoader();
				if( cl != null ) {
					clazz = cl.loadClass("javax.servlet.jsp.PageContext");
				}
			} catch( ClassNotFoundException e ) {
				clazz = PageContext.class;
			}
		}
		
		if( null == clazz ) {
			clazz = PageContext.class;
		}
		
		if(clazz.isAssignableFrom(parentClass) )
			return true;
		return false;
	}

	public Object getPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		return ((PageContext)parentValue).getAttribute(propertyName);
	}

	public boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName) {
		return getPropertyValue( context, parentValue, propertyName ) != null;
	}

	public void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue) {
		((PageContext)parentValue).setAttribute(propertyName, propertyValue);
	}

	public void deletePropertyValue(XPathContext context, Object parentValue, String propertyName) {
		((PageContext)parentValue).removeAttribute(propertyName, PageContext.PAGE_SCOPE);
	}
}
