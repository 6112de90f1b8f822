/*
 * Wraps the java.util.logging logger of the given name, logging errors at SEVERE and warnings at
 * WARNING with their throwable attached.
 */
package com.allavan.system.logging;

import java.util.logging.Level;

/**
 * Logger over java.util.logging.
 */
public class Logger {

	private final java.util.logging.Logger logger;

	public Logger(String name) {
		this.logger = java.util.logging.Logger.getLogger(name);
	}

	public void error(String message, Throwable e) {
		logger.log(Level.SEVERE, message, e);
	}

	public void warn(String message, Throwable e) {
		logger.log(Level.WARNING, message, e);
	}
}
