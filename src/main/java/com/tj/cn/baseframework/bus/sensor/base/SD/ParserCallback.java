package com.tj.cn.baseframework.bus.sensor.base.SD;

/**
 * Marker of the callbacks a strategy reports its parsed values to.
 */
public interface ParserCallback {
}
