/*
 * Groups devices under a key and links them to the node. Devices call notifyDeviceState and
 * notifyDeviceData, which pass through to the listener when one is set, and subclasses push parsed
 * values to the subject's observers. start and stop open and close every registered device, so a
 * device registered after start is not opened by it.
 */
package com.tj.cn.baseframework.bus.sensor.base.SS;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.base.SubjectFactory;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.datasource.AbsCommunication;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named service over its devices. Parsed values go to the observers bound to its subject;
 * device states and received data go to the listener, the node that registered it.
 */
public abstract class SensorServer<O extends Observer, S extends Subject<O>> {

    public interface Listener {
        void notifyDeviceState(SensorServer<?, ?> server, SensorDeviceState state);

        void notifyDeviceData(SensorServer<?, ?> server, String deviceKey, Wrapper data);
    }

    private final String key;
    private final SubjectFactory<S> subjectFactory;
    /**
     * Created on the first bindSubject and kept afterwards, even after its last observer is
     * removed. Subclasses that read it see null until then.
     */
    protected volatile S subject;
    private final Map<String, SensorDevice> devices = new LinkedHashMap<>();
    /**
     * Set by the node on register and cleared on unregister. Each notify reads it once into a
     * local, so a clear in between cannot cause a call on null.
     */
    private volatile Listener listener;

    public SensorServer(String key, SubjectFactory<S> subjectFactory) {
        this.key = key;
        this.subjectFactory = subjectFactory;
    }

    public String getKey() {
        return key;
    }

    public synchronized void registerDevice(SensorDevice device) {
        // A device whose key is already present replaces the earlier entry.
        devices.put(device.getDeviceKey(), device);
        // Gives the device its route back to this server for states and data.
        device.setServer(this);
    }

    /**
     * Registers a device on the byte stream transport trans names; other transports get none.
     */
    protected void registerDevice(String deviceKey, ConnectionParam param, DeviceTransEnum trans, MultiSensorStrategy strategy) {
        AbsCommunication connection = AbsCommunication.create(deviceKey, param, trans);
        // A null connection registers nothing, and such a device reports nothing.
        if (connection != null) {
            registerDevice(new SensorDevice(deviceKey, connection, strategy));
        }
    }

    public synchronized SensorDevice getDevice(String deviceKey) {
        return devices.get(deviceKey);
    }

    public synchronized List<SensorDevice> getDevices() {
        // Returns a copy, so callers can iterate while devices are being registered.
        return new ArrayList<>(devices.values());
    }

    public synchronized void bindSubject(String key, O observer) {
        if (subject == null) {
            subject = subjectFactory.create();
        }
        subject.addObserver(key, observer);
    }

    public synchronized void unBindSubject(String key) {
        if (subject != null) {
            subject.removeObserver(key);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Iterates a copy, so each device opens outside the server lock.
        for (SensorDevice device : getDevices()) {
            device.open();
        }
    }

    public void stop() {
        for (SensorDevice device : getDevices()) {
            device.close();
        }
    }

    public void notifyDeviceState(SensorDeviceState state) {
        Listener l = listener;
        if (l != null) {
            l.notifyDeviceState(this, state);
        }
    }

    public void notifyDeviceData(String deviceKey, Wrapper data) {
        Listener l = listener;
        if (l != null) {
            l.notifyDeviceData(this, deviceKey, data);
        }
    }
}
