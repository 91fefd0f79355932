/*
 * Persists key/value strings in a properties file, under love/ on the SD card when one is mounted
 * and otherwise in the app's files directory, plus the optional sub-directory. Each put reads the
 * whole file, merges the new values and rewrites it. Each get reloads the file, so only the
 * resolved File is kept in memory. All public methods are synchronized on the instance, so one
 * store's reads and writes do not interleave.
 */
package com.torbevio.love.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertyStore {
    private File cacheFile;
    private String directory;
    private String fileName;
    private Context context;

    public PropertyStore(Context context, String name) {
	    this.context = context;
	    this.directory = "";
        this.fileName = name;
    }

    public PropertyStore(Context context, String dir, String name) {
	    this.context = context;
	    this.directory = dir;
        this.fileName = name;
    }

    /**
     * The path is resolved once and cached, so a later mount or unmount does not move the store.
     * Example: with a card, directory "chat" and name "a.properties" resolve to <card
     * path>love/chat/a.properties.
     */
    private File getFile() {
        if (cacheFile == null) {
            String path;
            if (NetworkUtil.isSdCardMounted()) {
                path = NetworkUtil.getSdCardPath() + "love/";
            } else {
                path = context.getFilesDir().getAbsolutePath() + "/";
            }

            File dir = new File(path + "" + directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            cacheFile = new File(dir, fileName);
        }
        return cacheFile;
    }

    /**
     * Reloads the file on every call; a missing file returns null rather than defaultValue.
     */
    public synchronized String getString(String key, String defaultValue) {
        File file = getFile();
        if (!file.exists()) {
            return null;
        } else {
            return loadProperties(file).getProperty(key);
        }
    }

    /**
     * A null, empty or unparsable stored value leaves defaultValue as the result; for example, a
     * stored "42" returns 42, while "4x" returns defaultValue.
     */
    public synchronized int getInt(String key, int defaultValue) {
        String rtn = getString(key, Integer.valueOf(defaultValue).toString());
        if (rtn != null && !rtn.equals("")) {
            try {
                defaultValue = Integer.parseInt(rtn);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    /**
     * Uses the same fallback rules as getInt, parsed as a long.
     */
    public synchronized long getLong(String key, long defaultValue) {
        String rtn = getString(key, Long.valueOf(defaultValue).toString());
        if (rtn != null && !rtn.equals("")) {
            try {
                defaultValue = Long.parseLong(rtn);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    /**
     * Existing entries are loaded before the output stream is opened, because opening it truncates
     * the file and store then writes back every key.
     */
    public synchronized void putString(String key, String value) {
        FileOutputStream fos = null;
        try {
            File file = getFile();
            Properties properties;

            if (!file.exists()) {
                file.createNewFile();
                properties = new Properties();
            } else {
                properties = loadProperties(file);
            }

            fos = new FileOutputStream(file);
            properties.setProperty(key, value);
            properties.store(fos, null);
        } catch (IOException e) {
            Logger.logException(e);
        }

        if(fos != null) {
            try {
                fos.close();
            } catch (IOException e){
                Logger.logException(e);
            }
        }
    }

    /**
     * Keys and values are cast to String; a ClassCastException from any other type is not caught
     * here and reaches the caller.
     */
    public synchronized void putMap(Map params) {
        FileOutputStream fos = null;
        try {
            File file = getFile();
            Properties properties;

            if (!file.exists()) {
                file.createNewFile();
                properties = new Properties();
            } else {
                properties = loadProperties(file);
            }

            Set entries = params.entrySet();
            Iterator i = entries.iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                properties.setProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // Opened only after every entry is set, so a failed cast leaves the file as it was.
            fos = new FileOutputStream(file);
            properties.store(fos, null);
        } catch (IOException e) {
            Logger.logException(e);
        }

        if(fos != null) {
            try {
                fos.close();
            } catch (IOException e){
                Logger.logException(e);
            }
        }
    }

    /**
     * On a new file, the caller's own Properties object is what gets stored.
     */
    public synchronized void putProperties(Properties adds) {
        FileOutputStream fos = null;
        try {
            File file = getFile();
            Properties properties;

            if (!file.exists()) {
                file.createNewFile();
                properties = adds;
            } else {
                properties = loadProperties(file);
                // Values in adds replace any saved values under the same keys.
                properties.putAll(adds);
            }

            fos = new FileOutputStream(file);
            properties.store(fos, null);
        } catch (IOException e) {
            Logger.logException(e);
        }

        if(fos != null) {
            try {
                fos.close();
            } catch (IOException e){
                Logger.logException(e);
            }
        }
    }

    /**
     * Read errors are logged, not thrown, so the caller gets whatever was loaded, possibly an
     * empty set.
     */
    private Properties loadProperties(File file) {
        Properties result = new Properties();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            result.load(fis);
        } catch (IOException e) {
            Logger.logException(e);
        }

        if(fis != null) {
            try {
                fis.close();
            } catch (IOException e){
                Logger.logException(e);
            }
        }

        return result;
    }
}
