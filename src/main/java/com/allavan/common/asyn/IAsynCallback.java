package com.allavan.common.asyn;

/**
 * Receives the return value, or the exception, of an asynchronous call.
 */
public interface IAsynCallback {

	void doCallBack(Object value, Throwable e);

	/**
	 * Callback that does nothing, used when the caller passes none.
	 */
	class NullAsynCallback implements IAsynCallback {

		/**
		 * One shared instance does for every caller, since the class has no state.
		 */
		public static final NullAsynCallback INSTANCE = new NullAsynCallback();

		public void doCallBack(Object value, Throwable e) {
		}
	}
}
