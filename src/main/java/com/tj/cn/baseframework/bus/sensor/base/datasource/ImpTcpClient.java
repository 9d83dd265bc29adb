/*
 * Connects a socket to host:port with a 5 s timeout, lets a subclass run a handshake, then runs
 * the shared stream loop on the socket. The socket is published under the lock that
 * afterDisConnect holds, so a close from another thread closes it and ends a blocked connect or
 * read.
 */
package com.tj.cn.baseframework.bus.sensor.base.datasource;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connects to host:port.
 */
public class ImpTcpClient extends AbsCommunication {
    /**
     * Milliseconds passed to connect; an unreachable host fails after 5000 ms and is reported as
     * FAIL.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private Socket socket;

    public ImpTcpClient(String key, ConnectionParam param) {
        super(key, param);
    }

    @Override
    public void process() {
        Socket client = new Socket();
        // Checked under the lock that afterDisConnect holds, so a close cannot run between the
        // check and publishing the socket.
        synchronized (this) {
            if (!isRunning()) {
                return;
            }
            socket = client;
        }
        try {
            client.connect(new InetSocketAddress(getHost(), getPort()), CONNECT_TIMEOUT);
            if (handshake(client.getInputStream(), client.getOutputStream())) {
                stream(client.getInputStream(), client.getOutputStream());
            } else if (isRunning()) {
                onFail();
            }
        } catch (IOException e) {
            if (isRunning()) {
                onFail();
            }
        }
    }

    /**
     * What a protocol says before the stream starts; false ends the connection.
     */
    protected boolean handshake(InputStream in, OutputStream out) throws IOException {
        return true;
    }

    @Override
    public synchronized void afterDisConnect() {
        closeQuietly(socket);
        socket = null;
    }
}
