/*
 * Copies the config before super.onCreate runs. Afterwards, each state report is mapped and stored
 * by device key, replacing the last one.
 */
package com.fenrania.rootedpile.start;

import com.fenrania.rootedpile.app.BaseApp;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.SD.DeviceStateEnum;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SSM.ServerNodeObserver;
import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The demo's host side (not part of the app): installs the rig's settings in the app folder
 * before the application starts, and keeps each device's last reported state.
 */
public class DemoApp extends BaseApp {
    static final Map<String, DeviceStateEnum> STATES = new ConcurrentHashMap<>();

    @Override
    public void onCreate() {
        File dir = FileUtil.getAppDir();
        dir.mkdirs();
        try {
            Files.copy(Paths.get("stubs/demo/config.properties"), new File(dir, "config.properties").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        CanBus.Instance().getSsm().bindSubject("DemoApp", new ServerNodeObserver() {
            @Override
            public void notifyDeviceState(SensorDeviceState deviceState) {
                STATES.put(deviceState.getDeviceKey(), DeviceStateEnum.int2map(deviceState.getType()));
            }
        });
    }
}
