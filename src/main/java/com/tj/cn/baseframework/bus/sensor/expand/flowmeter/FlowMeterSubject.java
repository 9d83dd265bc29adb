package com.tj.cn.baseframework.bus.sensor.expand.flowmeter;

import com.tj.cn.baseframework.bus.base.Subject;

public class FlowMeterSubject extends Subject<FlowMeterObserver> {
    public void notifyFmInteger(final float value) {
        notifySubject(observer -> observer.notifyFmInteger(value));
    }

    public void notifyFmSmall(final float value) {
        notifySubject(observer -> observer.notifyFmSmall(value));
    }
}
