/*
 * Polls a flow meter with two fixed 8-byte requests and turns each reply into a reading for a
 * callback. The constructor accepts a FlowMeterParserCallback2 and passes it to the
 * MultiSensorStrategy base, which parserFrame reads back through getCallback as a
 * FlowMeterParserCallback. searchHeader finds a frame start, and searchEnd uses the third byte to
 * pick a 7- or 9-byte frame. A 9-byte frame yields a 4-byte value for notifyInMeter, and a 7-byte
 * frame a 2-byte value for notifySmMeter.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter2;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SD.RequestWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterParserCallback;
import com.tj.cn.commonutils.utils.ByteUtils;

public class FlowMeterParser2 extends MultiSensorStrategy {

    private static final String TAG = "FlowMeterParser2";

    private static final String REQUEST = "Request";

    private static final String REQUEST1 = "Request1";


    public FlowMeterParser2(int addr, FlowMeterParserCallback2 callback) {
        super(TAG, addr, callback);

        // Field initializers have already run at this point, after super() and before this body,
        // so both command arrays are set even though they are declared below.
        ByteWrapper byteWrapper = new ByteWrapper();
        byteWrapper.setBytes(commandSmall);
        RequestWrapper requestWrapper = new RequestWrapper(true, byteWrapper);
        registerRequest(REQUEST, requestWrapper);


        ByteWrapper byteWrapper1 = new ByteWrapper();
        byteWrapper1.setBytes(commandInteger);
        RequestWrapper requestWrapper1 = new RequestWrapper(true, byteWrapper1);
        registerRequest(REQUEST1, requestWrapper1);
    }

    // 定义命令类型
    private byte[] commandInteger = new byte[]{0x01, 0x03, 0x00, 0x08, 0x00, 0x02, 0x45, (byte) 0xC9};

    private byte[] commandSmall = new byte[]{0x01, 0x03, 0x00, 0x0A, 0x00, 0x01, (byte) 0xA4, 0x08};

    public byte[] commandClear = new byte[]{};

    // 查找帧头
    @Override
    public int searchHeader(byte[] bytes, int cursor) {
        // The bound length - 2 leaves room for the size byte at header + 2 that searchEnd reads.
        // For example, {0x05, 0x05, 0x01, 0x03, 0x02} from cursor 1 returns 2, and a buffer ending
        // in 0x01 0x03 returns -1.
        for (int i = cursor; i < bytes.length - 2; i++) {
            byte header1 = bytes[i];
            byte header2 = bytes[i + 1];
            if (header1 == 0x01 && header2 == 0x03) {
                return i;
            }
        }
        return -1;
    }

    // 查找帧尾
    @Override
    public int searchEnd(byte[] bytes, int header) {
        // The third byte sets the frame size. 0x02 ends at header + 7 (7 bytes) and 0x04 ends at
        // header + 9 (9 bytes), both exclusive. For example, header 0 with 0x02 ends at 7 and
        // needs at least 7 buffered bytes.
        byte mode = bytes[header + 2];
        switch (mode) {
            case 0x02:
                if (header+7 <= bytes.length) {
                    return header+7;
                }
                break;
            case 0x04:
                if (header + 9 <= bytes.length) {
                    return header+9;
                }
                break;
            // An unknown size byte returns -1, just as an incomplete frame does.
            default:
                break;
        }
        return -1;
    }

    // 数据解析
    @Override
    public boolean parserFrame(Wrapper wrapper) {
        try {
            if (wrapper instanceof ByteWrapper) {
                FlowMeterParserCallback callback = (FlowMeterParserCallback) getCallback();
                ByteWrapper byteWrapper = (ByteWrapper) wrapper;
                byte[] bytes = byteWrapper.getBytes();
                // The value sits at offsets 3 to 6; if the array is shorter than 7, arraycopy
                // throws and the catch returns false.
                if (bytes[0] == 0x01 && bytes[1] == 0x03 && bytes[2] == 0x04) {
                    byte[] meter = new byte[4];
                    System.arraycopy(bytes, 3, meter, 0, 4);
                    int i = ByteUtils.bytesToShort4(meter);
                    if (callback != null) {
                        callback.notifyInMeter(i);
                    }
                }
                // In this frame the value is only the two bytes at offsets 3 and 4, decoded only
                // when a callback exists.
                if (bytes[0] == 0x01 && bytes[1] == 0x03 && bytes[2] == 0x02) {
                    if (callback != null) {
                        byte[] meter = new byte[2];
                        System.arraycopy(bytes, 3, meter, 0, 2);
                        int i = ByteUtils.bytesToShort2(meter);
                        callback.notifySmMeter(i);
                    }
                }
                // true is returned for every ByteWrapper, including one that matched neither
                // branch.
                return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "传感器数据解析失败:" + ex.getMessage());
            return false;
        }
        return false;
    }

}
