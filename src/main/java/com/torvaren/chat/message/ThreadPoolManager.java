package com.torvaren.chat.message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the library's blocking work (socket connects) off the caller's thread.
 */
public class ThreadPoolManager {
	private final ExecutorService pool = Executors.newSingleThreadExecutor();

	public static ThreadPoolManager newInstance() {
		return new ThreadPoolManager();
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}
}
