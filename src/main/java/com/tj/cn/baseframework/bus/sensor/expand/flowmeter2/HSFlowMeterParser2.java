/*
 * Polls a flow meter with one fixed 8-byte request and reports each reply's value to a
 * FlowMeterParserCallback2 as a float. The constructor registers the request with the
 * MultiSensorStrategy base. searchHeader finds a frame starting 0x19 0x03 0x04, searchEnd takes a
 * fixed 9 bytes from there, and parserFrame converts bytes 3 to 6 through HexDumpUtils.getFloat
 * and passes the result to notifySmMeter.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter2;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SD.RequestWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.utils.HexDumpUtils;

public class HSFlowMeterParser2 extends MultiSensorStrategy {

    private static final String TAG = "HSFlowMeterParser2";

    private static final String REQUEST = "Request";

    public HSFlowMeterParser2(int addr, FlowMeterParserCallback2 callback) {
        super(TAG, addr, callback);

        ByteWrapper byteWrapper = new ByteWrapper();
        byteWrapper.setBytes(commandInteger);
        RequestWrapper requestWrapper1 = new RequestWrapper(true, byteWrapper);
        registerRequest(REQUEST, requestWrapper1);
    }

    // 定义命令类型
    private byte[] commandInteger = new byte[]{0x19, 0x03, 0x10, 0x17, 0x00, 0x02, 0x73, 0x17};


    // 查找帧头
    @Override
    public int searchHeader(byte[] bytes, int cursor) {
        // The three header bytes are matched together, and the bound length - 3 needs one further
        // byte; for example, {0x00, 0x19, 0x03, 0x04} returns -1, while adding any fifth byte
        // returns 1.
        for (int i = cursor; i < bytes.length - 3; i++) {
            byte header1 = bytes[i];
            byte header2 = bytes[i + 1];
            byte header3 = bytes[i + 2];
            if (header1 == 0x19 && header2 == 0x03 && header3 == 0x04) {
                return i;
            }
        }
        return -1;
    }

    // 查找帧尾
    @Override
    public int searchEnd(byte[] bytes, int header) {
        // Fixed 9-byte frame, exclusive end. For example, header 2 ends at 11 and needs 11 buffered
        // bytes.
        if (header + 9 <= bytes.length) {
            return header+9;
        }
        return -1;
    }

    // 数据解析
    @Override
    public boolean parserFrame(Wrapper wrapper) {
        try {
            if (wrapper instanceof ByteWrapper) {
                FlowMeterParserCallback2 callback = (FlowMeterParserCallback2) getCallback();
                ByteWrapper byteWrapper = (ByteWrapper) wrapper;
                byte[] bytes = byteWrapper.getBytes();
                // An array shorter than 7 makes arraycopy throw, which the catch turns into false;
                // a ByteWrapper with other leading bytes still returns true without notifying.
                if (bytes[0] == 0x19 && bytes[1] == 0x03 && bytes[2] == 0x04) {
                    byte[] meter = new byte[4];
                    System.arraycopy(bytes, 3, meter, 0, 4);
                    float i = HexDumpUtils.getFloat(meter,0);
                    if (callback != null) {
                        callback.notifySmMeter(i);
                    }
                }
                return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "传感器数据解析失败:" + ex.getMessage());
            return false;
        }
        return false;
    }

}
