/*
 * Holds one MUO data context per thread: current() returns the calling thread's own instance, made
 * on its first call, and the context stays null until it is set and again after reset.
 */
package com.allavan.data.datacontext;

/**
 * The data contexts of the current thread.
 */
public class DataContextService {

	private static final ThreadLocal<DataContextService> CURRENT = new ThreadLocal<DataContextService>() {
		protected DataContextService initialValue() {
			return new DataContextService();
		}
	};

	private IMUODataContext muoDataContext;

	public static DataContextService current() {
		return CURRENT.get();
	}

	public IMUODataContext getMUODataContext() {
		return muoDataContext;
	}

	public void setMUODataContext(IMUODataContext muoDataContext) {
		this.muoDataContext = muoDataContext;
	}

	public void reset() {
		this.muoDataContext = null;
	}
}
