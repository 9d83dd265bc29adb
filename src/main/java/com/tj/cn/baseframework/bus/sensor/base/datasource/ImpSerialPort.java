/*
 * Opens the serial device named before the address's last colon, once for reading and once for
 * writing, and runs the shared stream loop over the pair. Both handles are kept so that
 * afterDisConnect, called from the closing thread or from the loop, can close them and end a
 * blocked read.
 */
package com.tj.cn.baseframework.bus.sensor.base.datasource;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Reads and writes a serial device file, e.g. /dev/ttyS1 or a pty. The port keeps the settings
 * (rate, raw mode) it was given where it was set up. Reads and writes go through separate opens,
 * so a write does not wait for a blocked read.
 */
public class ImpSerialPort extends AbsCommunication {
    /**
     * Held so afterDisConnect can close them; both fields are guarded by this.
     */
    private FileChannel reader;
    private FileOutputStream writer;

    public ImpSerialPort(String key, ConnectionParam param) {
        super(key, param);
    }

    @Override
    public void process() {
        try {
            FileChannel port = FileChannel.open(Paths.get(getHost()), StandardOpenOption.READ);
            FileOutputStream out;
            // If the write open fails, the read handle that is already open is closed before the
            // exception is rethrown.
            try {
                out = new FileOutputStream(getHost());
            } catch (IOException e) {
                closeQuietly(port);
                throw e;
            }
            // The handles are stored and running is checked under the same lock that
            // afterDisConnect holds. Either close sees the handles and closes them, or this code
            // sees running false and closes them itself.
            synchronized (this) {
                reader = port;
                writer = out;
                if (!isRunning()) {
                    afterDisConnect();
                    return;
                }
            }
            stream(Channels.newInputStream(port), out);
        } catch (IOException e) {
            // A failure caused by close shutting the handles is not reported as FAIL.
            if (isRunning()) {
                onFail();
            }
        }
    }

    @Override
    public synchronized void afterDisConnect() {
        closeQuietly(reader);
        closeQuietly(writer);
        reader = null;
        writer = null;
    }
}
