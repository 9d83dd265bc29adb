package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.GGAEntity;

/**
 * Observer whose methods are all empty, so a subclass overrides only the notifications it needs.
 * OutputSubject calls these methods.
 */
public class OutputObserver implements Observer {
    public void notifyEncoder(int encoder) {
    }

    public void notifyLength(float length) {
    }

    public void NotifyHight(double encoder, int query) {
    }

    public void ggaNotify(GGAEntity gga, String ggaSentence) {

    }
}
