/*
 * ProcessNode calls every bind method with true to start a pile and with false to stop it, and
 * binds the record observers by key.
 */
package com.tj.cn.baseframework.bus.process;

/**
 * A pile's process: the sources it binds and the observers of its records.
 */
public interface IAssembly {
    void bindProcessTrackObserver(String key, ProcessTrackObserver observer);

    void unBindProcessTrackObserver(String key);

    void bindMouldComponent(boolean isConnect);

    void bindFlowMeter(boolean isConnect);

    void bindFlowMeter2(boolean isConnect);

    void bindEncoder(boolean isConnect);

    void bindElectric(boolean isConnect);

    void bindElectric2(boolean isConnect);

    void bindOutPutComponent(boolean isConnect);
}
