/*
 * Lets AntInput hand parsed values back to its owner; AntInput calls only encoderNotifyHight, with
 * altitude and GGA quality.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

import com.tj.cn.baseframework.bus.sensor.base.SD.ParserCallback;

public interface AntInputParserCallback extends ParserCallback {
    void encoderNotify(int length);
    void encoderNotifyHight(double length, int quality);
}
