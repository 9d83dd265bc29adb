/*
 * Shows short toasts from any thread by posting them to the main looper, using the context that
 * init stored.
 */
package com.tj.cn.commonutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread, shown on the main looper.
 */
public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        // init must run before showMsg. Only the application context is kept, so the static field
        // holds no Activity.
        context = ctx.getApplicationContext();
    }

    public static void showMsg(final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
