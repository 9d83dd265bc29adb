/*
 * The callbacks are empty, so ProcessNode overrides both to store and show records, and an extra
 * observer may override either one.
 */
package com.tj.cn.baseframework.bus.process;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.po.PilingProcessModel;

public class ProcessTrackObserver implements Observer {
    /**
     * A record to store.
     */
    public void processTrack(PilingProcessModel model) {
    }

    /**
     * A record to show; lr 1 is the left shaft.
     */
    public void displayTrack(PilingProcessModel model, int lr) {
    }
}
