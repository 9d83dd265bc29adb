/*
 * Sets up the process in a fixed order: the shared context and toasts, then the configuration,
 * then the bus. It installs a default handler that turns any uncaught exception into a logged,
 * delayed relaunch followed by process death. updateNightMode rewrites the shared resources' ui
 * mode in place and reads the static context, so it only works after onCreate has run.
 */
package com.fenrania.rootedpile.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.util.Log;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.utils.ToastUtil;

/**
 * The application: settings, toasts, then the bus with its nodes. An uncaught exception, such as
 * the one thrown on purpose after a night-mode or orientation switch, restarts the app.
 */
public class BaseApp extends Application {
    /**
     * Set in onCreate; null before the framework creates the application.
     */
    private static BaseApp instance;
    public static Context mContext;
    private volatile boolean signal;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context, not the Application itself, is what the static helpers below
        // read.
        mContext = getApplicationContext();
        ToastUtil.init(mContext);
        // Configuration is loaded before the bus starts, so the bus can read the settings as it
        // comes up.
        ConfigUtil.init();
        CanBus.Instance();
        // Installed last, so a failure during the setup above still uses the platform's default
        // handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> restart(ex));
    }

    /**
     * Schedules the launcher a second from now and ends the process.
     */
    private void restart(Throwable ex) {
        Log.e("BaseApp", "restarting after: " + ex, ex);
        // When the package has no launchable screen, no alarm is set and the process simply dies.
        Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launcher != null) {
            // FLAG_CANCEL_CURRENT drops any relaunch still pending from an earlier crash.
            // FLAG_IMMUTABLE is the mutability flag that recent Android versions require on every
            // PendingIntent.
            PendingIntent pending = PendingIntent.getActivity(this, 0, launcher,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC,
                    System.currentTimeMillis() + 1000, pending);
        }
        // The alarm is set before the kill, so the system relaunches the app about 1000 ms of
        // wall-clock time later.
        Process.killProcess(Process.myPid());
    }

    /**
     * Whether the network is up, as the title bar last saw it.
     */
    public void setSignal(boolean signal) {
        this.signal = signal;
    }

    /**
     * Switches the app's resources to their night or day variants.
     */
    public static void updateNightMode(boolean isNight) {
        // Reads the static context, so it throws if onCreate has not run yet.
        Resources resources = mContext.getResources();
        // Works on a copy and applies it with updateConfiguration, which changes the shared
        // resources in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Only the night bits are cleared, so the mode-type bits survive. For example,
        // TYPE_NORMAL|NIGHT_NO with isNight true becomes TYPE_NORMAL|NIGHT_YES.
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (isNight ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
