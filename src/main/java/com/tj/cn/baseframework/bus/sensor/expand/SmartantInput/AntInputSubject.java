/*
 * Sends parser events to observers. Each method wraps the matching AntInputObserver call in an
 * ObserverNotify and hands it to the inherited notifySubject. The method parameters are captured
 * by the anonymous classes, so they must stay effectively final. AntInputServer uses only
 * NotifyHight.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

import com.tj.cn.baseframework.bus.base.ObserverNotify;
import com.tj.cn.baseframework.bus.base.Subject;

public class AntInputSubject extends Subject<AntInputObserver> {
    public void notifyEncoder(int encoder) {
        notifySubject(new ObserverNotify<AntInputObserver>() {
            @Override
            public void notify(AntInputObserver encoderObserver) {
                encoderObserver.notifyEncoder(encoder);
            }
        });
    }

    public void notifyLength(float length) {
        notifySubject(new ObserverNotify<AntInputObserver>() {
            @Override
            public void notify(AntInputObserver encoderObserver) {
                encoderObserver.notifyLength(length);
            }
        });
    }

    /**
     * Called from AntInputServer.encoderNotifyHight with the GGA altitude and fix quality; encoder
     * holds the altitude, not an encoder count.
     */
    public void NotifyHight(double encoder,int quality) {
        notifySubject(new ObserverNotify<AntInputObserver>() {
            @Override
            public void notify(AntInputObserver encoderObserver) {
                encoderObserver.NotifyHight(encoder,quality);
            }
        });
    }
}
