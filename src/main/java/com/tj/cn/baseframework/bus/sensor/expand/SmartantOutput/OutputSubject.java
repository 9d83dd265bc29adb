/*
 * Sends each value to the registered OutputObservers by wrapping the matching observer call in an
 * ObserverNotify and passing it to notifySubject. The parameters are final because the anonymous
 * classes capture them.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import com.tj.cn.baseframework.bus.base.ObserverNotify;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.GGAEntity;

public class OutputSubject extends Subject<OutputObserver> {

    public void notifyEncoder(final int encoder) {
        notifySubject(new ObserverNotify<OutputObserver>() {
            @Override
            public void notify(OutputObserver encoderObserver) {
                encoderObserver.notifyEncoder(encoder);
            }
        });
    }

    public void notifyLength(final float length) {
        notifySubject(new ObserverNotify<OutputObserver>() {
            @Override
            public void notify(OutputObserver encoderObserver) {
                encoderObserver.notifyLength(length);
            }
        });
    }

    /**
     * OutputServer.encoderNotifyHight calls this one to pass on the GGA altitude and quality.
     */
    public void NotifyHight(final double encoder, final int Quality) {
        notifySubject(new ObserverNotify<OutputObserver>() {
            @Override
            public void notify(OutputObserver encoderObserver) {
                encoderObserver.NotifyHight(encoder, Quality);
            }
        });
    }

    public void notifyGga(final GGAEntity gga, final String ggaSentence) {
        notifySubject(new ObserverNotify<OutputObserver>() {
            @Override
            public void notify(OutputObserver observer) {
                observer.ggaNotify(gga, ggaSentence);
            }
        });
    }
}
