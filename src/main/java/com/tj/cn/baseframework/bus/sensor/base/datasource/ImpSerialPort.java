package com.tj.cn.baseframework.bus.sensor.base.datasource;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Reads and writes a serial device file, e.g. /dev/ttyS1 or a pty. The port keeps the settings
 * (rate, raw mode) it was given where it was set up.
 */
public class ImpSerialPort extends AbsCommunication {
    private FileChannel channel;

    public ImpSerialPort(String key, ConnectionParam param) {
        super(key, param);
    }

    @Override
    public void process() {
        try {
            FileChannel port = FileChannel.open(Paths.get(getHost()), StandardOpenOption.READ, StandardOpenOption.WRITE);
            synchronized (this) {
                if (!isRunning()) {
                    port.close();
                    return;
                }
                channel = port;
            }
            stream(Channels.newInputStream(port), Channels.newOutputStream(port));
        } catch (IOException e) {
            if (isRunning()) {
                onFail();
            }
        }
    }

    @Override
    public synchronized void afterDisConnect() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
            channel = null;
        }
    }
}
