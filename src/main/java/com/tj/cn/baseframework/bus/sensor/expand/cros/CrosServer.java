/*
 * Creates a server with no device at first. setNtripDevice adds one that connects to the caster
 * through NtripClient with the given login. The NTRIP key is used both as the device's key and as
 * the client's log tag.
 */
package com.tj.cn.baseframework.bus.sensor.expand.cros;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;

/**
 * The network correction source (NTRIP): its caster's stream is bridged on to the radio and the
 * antennas, and the board's GGA bridged to it goes upstream.
 */
public class CrosServer extends SensorServer<Observer, Subject<Observer>> {

    public CrosServer(String key) {
        super(key, Subject::new);
    }

    public void setNtripDevice(ConnectionParam param, NtripParam ntrip) {
        // The device is built here directly with a null third argument, not chosen by transport
        // kind, because NtripClient is always a TCP client.
        registerDevice(new SensorDevice(SensorDeviceRegistry.NTRIP, new NtripClient(SensorDeviceRegistry.NTRIP, param, ntrip), null));
    }
}
