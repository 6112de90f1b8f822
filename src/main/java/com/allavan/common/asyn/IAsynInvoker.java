package com.allavan.common.asyn;

import com.allavan.system.method.IPortableInput;

/**
 * Starts a call described by an input and returns at once.
 */
public interface IAsynInvoker {

	/**
	 * The returned handle lets the caller wait for the call's result.
	 */
	IAsynHandler call(IPortableInput input, IAsynCallback callback);
}
