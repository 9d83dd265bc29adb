/*
 * Base class for every payload type. It holds only the method code, which is 0 until it is set, so
 * an unset wrapper matches none of the MQTT codes.
 */
package com.tj.cn.baseframework.bus.sensor.base.wrapper;

/**
 * Data handed to or from a channel. The method code tells a channel what to do with it; the MQTT
 * channel reads 10 publish, 11 subscribe, 12 unsubscribe.
 */
public class Wrapper {
    private int method;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }
}
