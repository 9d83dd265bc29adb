/*
 * Pairs a request payload with whether the worker keeps it in rotation. A one-shot request is
 * dropped from the worker's copy after it is sent, so it goes out once per open.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;

/**
 * A request a polled device is sent. A loop request is sent again every round, any other once.
 */
public class RequestWrapper {
    private final boolean loop;
    private final Wrapper wrapper;

    public RequestWrapper(boolean loop, Wrapper wrapper) {
        this.loop = loop;
        this.wrapper = wrapper;
    }

    public boolean isLoop() {
        return loop;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }
}
