package com.allavan.common.asyn;

import com.allavan.system.method.IPortableInput;

/**
 * Template that hands each asynchronous call to its invoker.
 */
public class AsynMethodTemplate {

	protected final IAsynInvoker _invoker;

	protected AsynMethodTemplate(IAsynInvoker invoker) {
		this._invoker = invoker;
	}

	/**
	 * Delegates to the invoker, whose handle lets the caller wait for the result.
	 */
	public IAsynHandler callMethod(IPortableInput input, IAsynCallback callback) {
		return _invoker.call(input, callback);
	}
}
