/*
 * Binds a listening socket to the address's port on all interfaces, accepts one peer and runs the
 * shared stream loop on it. When that peer leaves, the loop's afterDisConnect closes both sockets,
 * and the next round binds again. The listener and the peer are each published under the lock that
 * afterDisConnect holds, so a close from another thread ends a blocked accept or read. The host
 * part of the address is not used.
 */
package com.tj.cn.baseframework.bus.sensor.base.datasource;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on the port of host:port and serves one peer at a time.
 */
public class ImpTcpServer extends AbsCommunication {
    private ServerSocket server;
    private Socket socket;

    public ImpTcpServer(String key, ConnectionParam param) {
        super(key, param);
    }

    @Override
    public void process() {
        try {
            ServerSocket listener = new ServerSocket();
            synchronized (this) {
                if (!isRunning()) {
                    listener.close();
                    return;
                }
                server = listener;
            }
            // Set before bind so that rebinding on the next round is not refused while the old
            // port is still in TIME_WAIT.
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(getPort()));
            Socket peer = listener.accept();
            // A close that ran while accept was returning would miss this peer, so the peer is
            // closed here instead of being streamed.
            synchronized (this) {
                if (!isRunning()) {
                    peer.close();
                    return;
                }
                socket = peer;
            }
            stream(peer.getInputStream(), peer.getOutputStream());
        } catch (IOException e) {
            if (isRunning()) {
                onFail();
            }
        }
    }

    @Override
    public synchronized void afterDisConnect() {
        closeQuietly(socket);
        closeQuietly(server);
        socket = null;
        server = null;
    }
}
