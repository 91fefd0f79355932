/*
 * Writes messages and optional throwables to the Android log under the image loader's tag, with
 * each public method fixing a priority and passing everything to one private println.
 */
package com.c.a.utils;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Outputs log into console
 */
public final class AppLog {

    public static void debug(String message, Object... args) {
        println(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        println(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        println(Log.WARN, null, message, args);
    }

    public static void error(Throwable ex) {
        // No format arguments are passed, so formatting is skipped and the exception's own message
        // becomes the text.
        println(Log.ERROR, ex, null);
    }

    public static void logError(String message, Object... args) {
        println(Log.ERROR, null, message, args);
    }

    public static void errorWithMessage(Throwable ex, String message, Object... args) {
        println(Log.ERROR, ex, message, args);
    }

    /**
     * String.format runs only when arguments are given, so a message containing a literal percent
     * sign and no arguments is logged as is. With a throwable, a null message is replaced by the
     * exception's message, and the stack trace is then appended after a newline.
     */
    private static void println(int priority, Throwable ex, String message, Object... args) {
        if (args.length > 0) message = String.format(message, args);

        if (ex != null) {
            if (message == null) {
                message = ex.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }

        Log.println(priority, ImageLoader.TAG, message);
    }
}
