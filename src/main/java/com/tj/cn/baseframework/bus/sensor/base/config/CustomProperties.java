/*
 * Keeps settings in a Properties map backed by one file in the app folder. load reads the file
 * into the map, so a get before load sees only defaults, and every set rewrites the whole file.
 * All methods share the instance lock, so a set and a get never interleave.
 */
package com.tj.cn.baseframework.bus.sensor.base.config;

import android.util.Log;

import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings store: config.properties in the app folder. Every set writes the file before it
 * returns, so a new store reads the value back.
 */
public class CustomProperties {
    private static final String TAG = "CustomProperties";
    private static final String FILE_NAME = "config.properties";

    private final Properties properties = new Properties();

    /**
     * A missing file leaves the store empty.
     */
    public synchronized void load() throws IOException {
        // Loading into a map that already holds values merges the two, and the file wins for
        // duplicate keys.
        File file = new File(FileUtil.getAppDir(), FILE_NAME);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
    }

    public synchronized String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public synchronized boolean setProperty(String key, String value) {
        // Properties cannot hold null, so a null value is refused with false instead of throwing.
        if (value == null) {
            return false;
        }
        properties.setProperty(key, value);
        File dir = FileUtil.getAppDir();
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, FILE_NAME))) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save " + key + ": " + e.getMessage());
            return false;
        }
    }
}
