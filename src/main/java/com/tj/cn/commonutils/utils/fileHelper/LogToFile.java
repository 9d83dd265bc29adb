/*
 * Sends an error to logcat and appends one line to the log file: the local time, "E/", the tag and
 * the message.
 */
package com.tj.cn.commonutils.utils.fileHelper;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs an error and appends it to log.txt in the app folder.
 */
public class LogToFile {
    private static final String FILE_NAME = "log.txt";

    public static synchronized void e(String tag, String msg) {
        Log.e(tag, msg);
        File dir = FileUtil.getAppDir();
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The file is opened and closed on every call, so no stream is left to close. The static
        // synchronized method keeps lines from different threads whole, and a failed write is only
        // logged.
        try (Writer writer = new FileWriter(new File(dir, FILE_NAME), true)) {
            writer.write(time + " E/" + tag + ": " + msg + "\n");
        } catch (IOException ex) {
            Log.e(tag, "log file: " + ex.getMessage());
        }
    }
}
