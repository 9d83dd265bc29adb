/*
 * Gives the printer API without a device: connect reports connecting and then success straight
 * away on the calling thread, and each printer call appends the two pile UUIDs as one
 * comma-separated line to print.txt in the app folder.
 */
package com.fenrania.rootedpile.util;

import android.content.Context;
import android.util.Log;

import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The result printer. With no printer attached, a print is a line appended to print.txt in the
 * app folder.
 */
public class PrinterUtil {
    private static final String TAG = "PrinterUtil";

    public interface Callback {
        void onConnecting();

        void onCheckCommand();

        void onSuccess();

        void onReceive(byte[] data);

        void onFailure();

        void onDisconnect();
    }

    /**
     * The context is not kept.
     */
    public PrinterUtil(Context context) {
    }

    public void connect(Callback callback) {
        callback.onConnecting();
        callback.onSuccess();
    }

    /**
     * Prints the results of the left and right piles.
     */
    public void printer(String uuid, String uuidRight) {
        File dir = FileUtil.getAppDir();
        // mkdirs creates the folder if it is missing; its result is ignored, and a folder that
        // can't be made shows up as the writer's IOException.
        dir.mkdirs();
        // The true flag opens the file for appending, so earlier prints stay; a write failure is
        // only logged and the caller is not told.
        try (Writer writer = new FileWriter(new File(dir, "print.txt"), true)) {
            writer.write(uuid + "," + uuidRight + "\n");
        } catch (IOException e) {
            Log.e(TAG, "print: " + e.getMessage());
        }
    }
}
