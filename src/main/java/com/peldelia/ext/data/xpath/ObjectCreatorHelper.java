package com.peldelia.ext.data.xpath;

import java.util.HashMap;

/**
 * Works out and creates the object for a missing step of an xpath.
 */
public class ObjectCreatorHelper {

	/**
	 * The declared type when there is one, else a HashMap's.
	 */
	public static Type getImplementationType(XPathContext context, Object pointer, String name, Type declared) {
		return declared != null ? declared : new Type(HashMap.class);
	}

	public static Object createObjectArrayIfNecessary(Type type, XPathContext context, Object pointer) throws Exception {
		// Needs an accessible no-argument constructor; newInstance rethrows any exception the
		// constructor throws.
		return type.getTypeClass().newInstance();
	}
}
