/*
 * Callback a strategy uses to report decoded values: GGA altitude plus fix quality.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import com.tj.cn.baseframework.bus.sensor.base.SD.ParserCallback;

public interface OutputCallback extends ParserCallback {
    void encoderNotify(int encoder);

    void encoderNotifyHight(double encoder, int Quality);
}
