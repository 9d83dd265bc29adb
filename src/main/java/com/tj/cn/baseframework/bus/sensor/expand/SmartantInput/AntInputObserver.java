/*
 * Gives AntInputSubject observers empty default hooks, so a subclass overrides only the events it
 * needs; the subject dispatches the first three, not ggaNotify.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.GGAEntity;

public class AntInputObserver implements Observer {
    public void notifyEncoder(int encoder){};
    public void notifyLength(float encoder){};
    public void NotifyHight(double encoder, int quality){};
    public void ggaNotify(GGAEntity gga, String ggaSentence){};
}
