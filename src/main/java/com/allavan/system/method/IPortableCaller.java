package com.allavan.system.method;

/**
 * Runs the method that an input names.
 */
public interface IPortableCaller {

	/**
	 * The result carries either the return value or the thrown exception.
	 */
	IPortableResult<?> call(IPortableInput input);
}
