/*
 * Returns the app's folder under the external storage root. The folder is not created here, so
 * each writer calls mkdirs first.
 */
package com.tj.cn.commonutils.utils.fileHelper;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    public static final String APP_FOLDER = "RootedPile";

    /**
     * The one folder the app writes its files to: settings, logs, raw data and the database.
     */
    public static File getAppDir() {
        return new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
    }
}
