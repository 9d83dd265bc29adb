/*
 * An observer whose callbacks are empty by default, so a subclass overrides only the ones it
 * needs. BoardServer calls entityNotify for each GGA and gpsTimeNotify for each RMC with usable
 * time and date fields.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;

public class BoardTrackObserver implements Observer {
    /**
     * Every fix.
     */
    public void entityNotify(BoardEntity boardEntity) {
    }

    /**
     * The GNSS time, in ms since the epoch.
     */
    public void gpsTimeNotify(long currTime) {
    }
}
