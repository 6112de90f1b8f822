package com.allavan.common.asyn;

import com.allavan.system.method.IPortableResult;

/**
 * The caller's handle on a started call.
 */
public interface IAsynHandler {

	/**
	 * Waits until the call has finished, then returns its result, or null when the call threw.
	 */
	IPortableResult<?> getResult();
}
