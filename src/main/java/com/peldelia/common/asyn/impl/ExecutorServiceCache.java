package com.peldelia.common.asyn.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The executor that asynchronous calls share: made on first use, of daemon threads so that a
 * program can still exit.
 */
public class ExecutorServiceCache {

	private static ExecutorService executorService;

	/**
	 * Synchronized so two first calls cannot each make a pool.
	 */
	public static synchronized ExecutorService getExecutorService() {
		if (executorService == null) {
			// The cached pool reuses idle threads and adds threads without limit while all are
			// busy.
			executorService = Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "asyn-invoker");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executorService;
	}
}
