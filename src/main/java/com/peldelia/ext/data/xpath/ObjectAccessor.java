package com.peldelia.ext.data.xpath;

/**
 * Reads, writes, creates and deletes the properties of the objects of the classes it accepts.
 */
public interface ObjectAccessor {

	/**
	 * Accessors are asked in ascending order; the first that accepts a class serves it.
	 */
	int getOrder();

	boolean accept(Class parentClass);

	Object getPropertyValue(XPathContext context, Object parentValue, String propertyName);

	/**
	 * Differs from a null read, since a property can exist and hold null.
	 */
	boolean propertyIsExist(XPathContext context, Object parentValue, String propertyName);

	void setPropertyValue(XPathContext context, Object parentValue, String propertyName, Object propertyValue);

	/**
	 * Called for a missing step when a write needs it; the result is then stored with
	 * setPropertyValue.
	 */
	Object createPropertyValue(XPathContext context, Object parentValue, String propertyName);

	void deletePropertyValue(XPathContext context, Object parentValue, String propertyName);
}
