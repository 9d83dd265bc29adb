package com.tj.cn.baseframework.bus.sensor.expand.electric2;

import com.tj.cn.baseframework.bus.base.Observer;

/**
 * Base observer for ElectricServer2; override notifyElectric2 to receive each current reading.
 */
public class ElectricObserver2 implements Observer {
    public void notifyElectric2(float value) {
    }
}
