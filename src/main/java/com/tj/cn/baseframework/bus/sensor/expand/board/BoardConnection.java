/*
 * Extends the connection parameter with the altitude system, fixed at construction. BoardServer
 * adds the GGA geoid separation to each fix's altitude only when this system is ELLIPSOID.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.commonutils.vo.AltSystemEnum;
import com.tj.cn.commonutils.vo.AntennaEnum;

/**
 * The board's connection with the altitude system it reports. The antenna setup is taken as the
 * settings give it; the board's heading (HDT) is read the same either way.
 */
public class BoardConnection extends ConnectionParam {
    /**
     * Final, so a change of altitude system needs a new connection object.
     */
    private final AltSystemEnum altSystem;

    public BoardConnection(String address, AltSystemEnum altSystem, AntennaEnum antenna) {
        super(address);
        this.altSystem = altSystem;
    }

    public AltSystemEnum getAltSystem() {
        return altSystem;
    }
}
