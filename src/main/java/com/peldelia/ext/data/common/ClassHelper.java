package com.peldelia.ext.data.common;

import java.lang.reflect.Constructor;

/**
 * Helpers on classes.
 */
public class ClassHelper {

	/**
	 * The public no-argument constructor; NoSuchMethodException when there is none.
	 */
	public static Constructor getDefaultConstrutor(Class clazz) throws NoSuchMethodException {
		// Only public constructors are found; a private or protected one also throws.
		return clazz.getConstructor();
	}
}
