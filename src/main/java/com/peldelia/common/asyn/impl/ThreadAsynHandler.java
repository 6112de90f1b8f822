/*
 * Lets a caller wait on a call run by an executor: the future supplies the wait, while the running
 * task stores its result here.
 */
package com.peldelia.common.asyn.impl;

import com.allavan.common.asyn.IAsynHandler;
import com.allavan.system.method.IPortableResult;

import java.util.concurrent.Future;

/**
 * Handle on a call running on the shared executor.
 */
public class ThreadAsynHandler implements IAsynHandler {

	private Future<?> future;
	private volatile IPortableResult<?> result;

	public void setFuture(Future<?> future) {
		this.future = future;
	}

	public void setResult(IPortableResult<?> result) {
		this.result = result;
	}

	public IPortableResult<?> getResult() {
		try {
			// Blocks until the task ends; an interrupt or a failure of the task surfaces as a
			// RuntimeException.
			future.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}
}
