/*
 * Creates the value for a missing xpath step for each accessor that extends it: the helper picks
 * the class, and any failure falls back to an empty HashMap.
 */
package com.peldelia.data.xpath.impl.accessor;

import com.peldelia.ext.data.xpath.ObjectAccessor;
import com.peldelia.ext.data.xpath.ObjectCreatorHelper;
import com.peldelia.ext.data.xpath.Type;
import com.peldelia.ext.data.xpath.XPathContext;

import java.util.HashMap;

/**
 * Base of the accessors; creates a missing property as ObjectCreatorHelper says.
 */
public abstract class AbstractObjectAccessor implements ObjectAccessor {

	public Object createPropertyValue(XPathContext context, Object parentValue, String propertyName) {
		try{
			// With no declared type the helper chooses HashMap; the current pointer is the parent
			// object that XPathContext last looked up an accessor for.
			Type type = ObjectCreatorHelper.getImplementationType(context, context.getCurrentPointer(), propertyName, null);
			return ObjectCreatorHelper.createObjectArrayIfNecessary(type, context, context.getCurrentPointer());
		}catch(Exception e){
			return new HashMap<Object , Object>();
		}
	}
}
