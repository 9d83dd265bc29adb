/*
 * Keeps one append stream shared by all callers. The first write opens it lazily and closeFos
 * closes it. Both methods are synchronized on the instance, so a write never meets a stream that
 * is being closed.
 */
package com.tj.cn.commonutils.utils.fileHelper;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The raw-data file: the bytes of the devices whose connection records them, appended to
 * rawdata.bin in the app folder.
 */
public class GetRawData {
    private static final String TAG = "GetRawData";
    private static final GetRawData instance = new GetRawData();
    private FileOutputStream fos;

    public static GetRawData getIntance() {
        return instance;
    }

    public synchronized void write(byte[] bytes) {
        try {
            if (fos == null) {
                File dir = FileUtil.getAppDir();
                dir.mkdirs();
                // Append mode keeps the bytes of earlier runs. After closeFos sets fos to null,
                // the next write reopens the same file.
                fos = new FileOutputStream(new File(dir, "rawdata.bin"), true);
            }
            fos.write(bytes);
        } catch (IOException e) {
            // A failed open or write is only logged and the bytes are dropped; the caller never
            // sees the error.
            Log.e(TAG, "write: " + e.getMessage());
        }
    }

    public synchronized void closeFos() {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                Log.e(TAG, "close: " + e.getMessage());
            }
            fos = null;
        }
    }
}
