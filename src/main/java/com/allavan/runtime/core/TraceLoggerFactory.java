package com.allavan.runtime.core;

import com.allavan.system.logging.Logger;

/**
 * Gives the logger of a class.
 */
public class TraceLoggerFactory {

	/**
	 * Each call makes a new wrapper over the java.util.logging logger of the class name.
	 */
	public static Logger getLogger(Class clazz) {
		return new Logger(clazz.getName());
	}
}
