/*
 * Appends timestamped request log lines to a file on external storage. enable must succeed before
 * log or logWithDetail write anything. It turns on only when AppConfig.pushEnabled is set and the
 * SD card is mounted, and once on it stays on for the rest of the process. Each line carries the
 * user id last passed to enable.
 */
package com.torbevio.love.common.util;

import com.torbevio.love.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestLogger {
    private static String logFilePath;
    private static boolean enabled = false;
    private static int userId;

    public static boolean enable(int userId) {
        // This local result shadows the static field, which is written through
        // RequestLogger.enabled.
        boolean enabled = false;
        if (AppConfig.pushEnabled) {
            // The user id is updated on every call with pushEnabled set, even if logging was
            // already on.
            RequestLogger.userId = userId;
            if (RequestLogger.enabled) {
                enabled = true;
            } else {
                // Without a mounted card, logging stays off and the call returns false; a later
                // call can retry.
                if (NetworkUtil.isSdCardMounted()) {
                    // 日志目录
                    String logDir = NetworkUtil.getSdCardPath() + "love/";
                    new File(logDir).mkdirs();
                    // 日志文件路径
                    logFilePath = logDir + "request.log";
                    RequestLogger.enabled = true;
                    enabled = true;
                }
            }
        }
        return enabled;
    }

    public static void log(String action) {
        if (enabled) {
            logWithDetail(action, "");
        }
    }

    public static void logWithDetail(String action, String detail) {
        if (enabled) {
            // Any IOException creating or writing the file is dropped, so logging never throws to
            // the caller.
            try {
                File logFile = new File(logFilePath);
                if (!logFile.exists())
                    logFile.createNewFile();
                // 日志格式化
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                // Fields are space-separated: timestamp with milliseconds, user id, action, then
                // detail when it is non-empty. detail must not be null.
                String logString = sDateFormat.format(new Date()) + " " + userId + " " + action;
                if (!detail.equals("")) {
                    logString += " " + detail;
                }
                logString += "\n";
                // The file is opened in append mode and closed in finally, so each call adds one
                // line and releases the file.
                FileWriter fileWriter = new FileWriter(logFile, true);
                try {
                    fileWriter.write(logString);
                } finally {
                    fileWriter.close();
                }
            } catch (IOException e) {

            }
        }
    }
}
