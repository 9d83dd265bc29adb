/*
 * Splits a byte stream into NMEA-style lines and reads altitude and fix quality from GGA
 * sentences. searchHeader finds a '$' and searchEnd finds the CRLF that closes the frame, while
 * parserFrame decodes one finished frame. For GPGGA or GNGGA sentences, parserFrame hands off to
 * parseGGA, stores the results in the shared gnssStatus and passes them to the callback. The
 * splitter field is shared state: parserFrame takes the sentence id from it and parseGGA goes on
 * from the next field, so parseGGA works only right after that call.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import android.text.TextUtils;
import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.StringWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardParserUtil;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardStatus;
import com.tj.cn.commonutils.utils.fileHelper.LogToFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Output extends MultiSensorStrategy {

    private static final String TAG = "Output";
    private BoardParserUtil parserUtil = new BoardParserUtil();
    private BoardStatus gnssStatus = new BoardStatus();
    private TextUtils.SimpleStringSplitter splitter;

    public Output(int sensorType, OutputCallback callback) {
        super(TAG, sensorType, callback);
    }

    @Override
    public int searchHeader(byte[] buffer, int off) {
        // Stays -1 when no '$' appears from off to the end of the buffer.
        int headerCursor = -1;
        //数据以$作为协议包头
        for (int idx = off; idx < buffer.length; idx++) {
            if (buffer[idx] == '$') {
                headerCursor = idx;
                break;
            }
        }
        return headerCursor;
    }

    @Override
    public int searchEnd(byte[] buffer, int headerCursor) {
        int endCursor = -1;

        // The loop stops one byte early so buffer[i + 1] stays in range. The result points just
        // past '\n': for "$A\r\n" with header 0, CR is at 2 and the result is 4. It is -1 while no
        // CRLF has arrived yet.
        for (int i = headerCursor, len = buffer.length - 1; i < len; i++) {
            if (buffer[i] == '\r' && buffer[i + 1] == '\n') {
                endCursor = i + 2;
                break;
            }
        }

        return endCursor;
    }

    @Override
    public boolean parserFrame(Wrapper d) {
        boolean res = false;
        // May be null; it is checked before use.
        final OutputCallback foreground = (OutputCallback) getCallback();

        try {
            String msg;
            if (d instanceof ByteWrapper) {
                ByteWrapper byteData = (ByteWrapper) d;
                // Uses the platform default charset.
                msg = new String(byteData.getBytes());
            } else if (d instanceof StringWrapper) {
                StringWrapper lineData = (StringWrapper) d;
                msg = lineData.getData();
            } else {
                return false;
            }

            //通配 $或者是# 到 换行符
            String regex = "(([#$])([^*$]*)(?:[0-9A-Fa-f]{0,2}\\*([0-9A-Fa-f]{2,8}))?)(\r\n)?";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(msg);
            // Any matching frame returns true, even a '#' line, an unhandled sentence or a failed
            // GGA parse.
            if (m.matches()) {
                // 以#开头的语句不做解析
                String ch = m.group(2);
                String content = m.group(3);
                if (!ch.equals("#")) {
                    //分割数据包
                    splitter = new TextUtils.SimpleStringSplitter(',');
                    splitter.setString(content);
                    // The first comma field is the sentence id, for example "GPGGA".
                    String sentenceId = splitter.next();

                    try {
                        if (sentenceId.equals("GPGGA") || sentenceId.equals("GNGGA")) {
                            // The callback fires only when parseGGA succeeds. If the altitude
                            // field was empty, it reports the altitude kept from an earlier
                            // sentence.
                            if (parseGGA()) {
                                if (foreground != null) {
                                    foreground.encoderNotifyHight(gnssStatus.getAltGps1(), gnssStatus.getQuality1());
                                }
                            }
                            // Runs after every GGA sentence, whether parsing succeeded or not.
                            gnssStatus.clearTrackedSatellites();
                        }

                    } catch (Exception e) {
                        LogToFile.e(TAG, "错误信息：" + e.getMessage() + "/" + msg);
                    }
                }
                res = true;
            } else {
                Log.e(TAG, "传感器数据解析数据:" + m);
            }
        } catch (Exception e) {
            Log.e(TAG, "传感器数据解析失败:" + e.getMessage());
        }
        return res;
    }

    /**
     * 解析GGA格式
     * Global Positioning System Fix Data
     * <p>
     * Sample data: $GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47
     * <p>
     * Fields { ID(0), UTC time(1), latitude(2), N/S(3), longitude(4), E/W(5), quality(6),
     * number of satellites(7), horizontal dilution of position(8), altitude(9),
     * unit of altitude(10), undulation(11), unit of undulation(12), differential
     * base station ID(13), checksum(14) }
     */
    private boolean parseGGA() {
        // Each next() call moves the shared splitter on, so the unused calls keep the field
        // positions in line with the table above. In the sample, quality is "1", altitude is
        // "545.4" and the unit is "M". An empty quality returns false and leaves the status alone.
        // Any exception is logged and returns false.
        boolean res = true;
        try {
            splitter.next(); // UTC
            splitter.next(); // Latitude
            splitter.next(); // N/S
            splitter.next(); // Longitude
            splitter.next(); // E/W
            String quality = splitter.next(); // Status or Quality
            splitter.next(); // Satellites
            splitter.next(); // HDOP
            String altitude = splitter.next(); // Current Altitude
            String alt_unit = splitter.next(); // Altitude unit

            if (quality == null || quality.equals("")) {
                Log.e(TAG, "Unknown status of GGA quality");
                res = false;
            } else {
                gnssStatus.setQuality1(parserUtil.parseNmeaInt(quality));
                if (altitude != null && !altitude.equals("")) {
                    gnssStatus.setAltGps1(parserUtil.parseNmeaAlt(altitude, alt_unit));
                }
            }

        } catch (Exception e) {
            LogToFile.e(TAG, "解析GPGGA错误:" + e.getMessage());
            res = false;
        }
        return res;
    }
}
