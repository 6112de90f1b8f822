package com.peldelia.ext.system.method;

import com.allavan.system.method.IPortableResult;

/**
 * The value a call returned, or the exception it threw.
 */
public class PortableResult<T> implements IPortableResult<T> {

	private final T value;
	private final Throwable exception;

	/**
	 * A null value with a null exception means the method returned null or was void.
	 */
	public PortableResult(T value, Throwable exception) {
		this.value = value;
		this.exception = exception;
	}

	public T value() {
		return value;
	}

	public Throwable getException() {
		return exception;
	}
}
