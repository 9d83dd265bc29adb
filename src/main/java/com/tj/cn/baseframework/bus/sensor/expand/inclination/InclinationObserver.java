package com.tj.cn.baseframework.bus.sensor.expand.inclination;

import com.tj.cn.baseframework.bus.base.Observer;

/**
 * Base observer for InclinationServer; override notifyAngle to receive each X and Y tilt pair.
 */
public class InclinationObserver implements Observer {
    /**
     * The tilt about X and Y in degrees.
     */
    public void notifyAngle(float degreeX, float degreeY) {
    }
}
