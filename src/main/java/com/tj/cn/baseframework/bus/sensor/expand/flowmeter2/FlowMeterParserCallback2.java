package com.tj.cn.baseframework.bus.sensor.expand.flowmeter2;

import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterParserCallback;

/**
 * Marker subtype of FlowMeterParserCallback that adds no methods; FlowMeterServer2 implements it.
 */
public interface FlowMeterParserCallback2 extends FlowMeterParserCallback {
}
