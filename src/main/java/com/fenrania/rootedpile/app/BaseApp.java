package com.fenrania.rootedpile.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.utils.ToastUtil;

/**
 * The application: settings, toasts, then the bus with its nodes.
 */
public class BaseApp extends Application {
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
        mContext = getApplicationContext();
        ToastUtil.init(mContext);
        ConfigUtil.init();
        CanBus.Instance();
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
        Resources resources = mContext.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (isNight ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
