/*
 * Each method fans one record out through notifySubject, so observers are called in binding order
 * on the caller's thread.
 */
package com.tj.cn.baseframework.bus.process;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.po.PilingProcessModel;

public class ProcessTrackSubject extends Subject<ProcessTrackObserver> {
    public void processTrack(final PilingProcessModel model) {
        notifySubject(observer -> observer.processTrack(model));
    }

    public void displayTrack(final PilingProcessModel model, final int lr) {
        notifySubject(observer -> observer.displayTrack(model, lr));
    }
}
