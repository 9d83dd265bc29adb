/*
 * Owns the running servers and acts as each server's listener. register stops any server with the
 * same key, starts the new one and announces it. Device states fan out to the state observers, and
 * received bytes go to every bridge whose source matches. The maps are guarded by the node lock,
 * but server start and stop, observer calls and bridge sends run outside it.
 */
package com.tj.cn.baseframework.bus.sensor.base.SSM;

import com.tj.cn.baseframework.bus.base.Node;
import com.tj.cn.baseframework.bus.base.NodeObserver;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The running servers by key and the bridges between their devices. Component observers hear
 * every register and unregister; server node observers hear every device state.
 */
public abstract class SensorNode implements SensorServer.Listener {
    private final Map<String, SensorServer<?, ?>> servers = new LinkedHashMap<>();
    private final Map<String, SensorBridge> bridges = new LinkedHashMap<>();
    private final Subject<NodeObserver> componentSubject = new Subject<>();
    private final Subject<ServerNodeObserver> stateSubject = new Subject<>();
    /**
     * Read from the Node annotation of the concrete class. For a subclass without that annotation,
     * getAnnotation returns null and construction fails with NullPointerException.
     */
    private final String name = getClass().getAnnotation(Node.class).value();

    public abstract void openSensors();

    public abstract void closeSenrsors();

    /**
     * Starts the server, first stopping the one already registered under its key.
     */
    public void register(SensorServer<?, ?> server) {
        // Stops the old server first, so its devices are closed before the new server opens its
        // own.
        unRegister(server.getKey());
        synchronized (this) {
            servers.put(server.getKey(), server);
        }
        // The listener is set before start, so states reported while devices open reach the node.
        server.setListener(this);
        server.start();
        componentSubject.notifySubject(observer -> observer.componentRegister(name, server.getKey()));
    }

    public void unRegister(String key) {
        SensorServer<?, ?> server;
        synchronized (this) {
            server = servers.remove(key);
        }
        if (server == null) {
            return;
        }
        // The server is stopped before its listener is cleared, so states reported during stop
        // still reach the observers.
        server.stop();
        server.setListener(null);
        componentSubject.notifySubject(observer -> observer.componentUnRegister(name, key));
    }

    public synchronized SensorServer<?, ?> get(String key) {
        return servers.get(key);
    }

    public synchronized void registerBridge(SensorBridge bridge) {
        bridges.put(bridge.getKey(), bridge);
    }

    public synchronized void unRegisterBridge(String key) {
        bridges.remove(key);
    }

    /**
     * Whether a device other than deviceKey already uses the address.
     */
    public synchronized boolean isOccuption(String address, String deviceKey) {
        for (SensorServer<?, ?> server : servers.values()) {
            for (SensorDevice device : server.getDevices()) {
                // Scans every device of every running server. A match on deviceKey itself is
                // skipped, so a device keeping its own address is not reported as a clash.
                if (address.equals(device.getConnection().getConnectionParam().getAddress())
                        && !deviceKey.equals(device.getDeviceKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void bindComponentObserver(String key, NodeObserver observer) {
        componentSubject.addObserver(key, observer);
    }

    public void unBindComponentObserver(String key) {
        componentSubject.removeObserver(key);
    }

    public void bindSubject(String key, ServerNodeObserver observer) {
        stateSubject.addObserver(key, observer);
    }

    public void unBindSubject(String key) {
        stateSubject.removeObserver(key);
    }

    @Override
    public void notifyDeviceState(SensorServer<?, ?> server, SensorDeviceState state) {
        stateSubject.notifySubject(observer -> observer.notifyDeviceState(state));
    }

    @Override
    public void notifyDeviceData(SensorServer<?, ?> server, String deviceKey, Wrapper data) {
        // Only byte data can be bridged.
        if (!(data instanceof ByteWrapper)) {
            return;
        }
        List<SensorBridge> from = new ArrayList<>();
        // Matches are collected under the lock and sent after it is released, so a send never
        // holds the node lock, and bridges can change in the meantime.
        synchronized (this) {
            for (SensorBridge bridge : bridges.values()) {
                if (bridge.isFrom(server.getKey(), deviceKey)) {
                    from.add(bridge);
                }
            }
        }
        for (SensorBridge bridge : from) {
            bridge.transfer(this, ((ByteWrapper) data).getBytes());
        }
    }
}
