package com.allavan.system.method;

/**
 * The value a call returned, or the exception it threw.
 */
public interface IPortableResult<T> {

	/**
	 * Holds the return value only when the call did not throw.
	 */
	T value();

	Throwable getException();
}
