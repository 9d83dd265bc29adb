/*
 * Callback contract the flow meter parsers report through; FlowMeterServer implements it and
 * passes both values on to its observers.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter;

import com.tj.cn.baseframework.bus.sensor.base.SD.ParserCallback;

/**
 * The flow meter's two readings: the integer counter and the small (fractional or float) one.
 */
public interface FlowMeterParserCallback extends ParserCallback {
    void notifyInMeter(int value);

    void notifySmMeter(float value);
}
