/*
 * Copies one file to another path with plain streams, reading fixed-size chunks until end of file.
 * Failures are logged rather than thrown, so callers get no signal that a copy failed.
 */
package com.torbevio.love.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static void copyFile(String source, String dst) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(source);
            // A missing source is skipped silently: neither stream opens and no destination file
            // is created.
            if (oldfile.exists()) {
                fis = new FileInputStream(source);
                fos = new FileOutputStream(dst);
                // Each read fills up to 1444 bytes, and only the count actually read is written,
                // so the last partial chunk copies exactly.
                byte[] buffer = new byte[1444];
                while ((byteread = fis.read(buffer)) != -1) {
                    bytesum += byteread;
                    fos.write(buffer, 0, byteread);
                }
            }
        } catch (Exception e) {
            Logger.error(File.class.getSimpleName(), "复制单个文件操作出错");
            Logger.logException(e);
        }
        // The streams are closed in separate try blocks, so a failure closing the output still
        // lets the input close.
        try {
            if (null != fos) {
                fos.close();
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        try {
            if (null != fis) {
                fis.close();
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
}
