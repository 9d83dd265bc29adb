package com.tj.cn.baseframework.bus.sensor.base.datasource;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connects to host:port.
 */
public class ImpTcpClient extends AbsCommunication {
    private static final int CONNECT_TIMEOUT = 5000;
    private Socket socket;

    public ImpTcpClient(String key, ConnectionParam param) {
        super(key, param);
    }

    @Override
    public void process() {
        Socket client = new Socket();
        synchronized (this) {
            if (!isRunning()) {
                return;
            }
            socket = client;
        }
        try {
            client.connect(new InetSocketAddress(getHost(), getPort()), CONNECT_TIMEOUT);
            stream(client.getInputStream(), client.getOutputStream());
        } catch (IOException e) {
            if (isRunning()) {
                onFail();
            }
        }
    }

    @Override
    public synchronized void afterDisConnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
