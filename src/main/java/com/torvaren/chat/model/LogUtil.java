/*
 * Writes to Android's Log only while MYLOG_SWITCH is true, using the fixed tag or a
 * caller-supplied one, at info level or at a chosen level.
 */
package com.torvaren.chat.model;

import android.util.Log;

import com.torvaren.chat.message.IMInterface;

public class LogUtil {

	private static final String TAG = "Chat";
	/**
	 * Read from IMInterface once at class load; being public and non-final, it can be flipped at
	 * runtime.
	 */
	public static Boolean MYLOG_SWITCH = IMInterface.LOG_SWITDH;

	/**
	 * 日志级别
	 */
	public enum LOG_ENUM {
		INFO, WARN, ERROR;
	}

	/**
	 * 普通日志输出
	 * 
	 * @param log
	 */
	public static void log(String log) {
		if (MYLOG_SWITCH)
			Log.i(TAG, log);
	}

	/**
	 * 自定义Tag的日志输出
	 * 
	 * @param TAG
	 * @param log
	 */
	public static void i(String TAG, String log) {
		if (MYLOG_SWITCH)
			Log.i(TAG, log);
	}

	/**
	 * 日志输出
	 * 
	 * @param level
	 * @param log
	 */
	public static void log(LOG_ENUM level, String log) {
		if (MYLOG_SWITCH) {
			switch (level) {
			case INFO:
				Log.i(TAG, log);
				break;
			case WARN:
				Log.w(TAG, log);
				break;
			case ERROR:
				Log.e(TAG, log);
				break;
			}
		}
	}
}
