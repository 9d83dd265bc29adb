/*
 * Splits a byte stream into NMEA-style sentences and reports GGA fix quality and altitude.
 * searchHeader finds the '$' start byte and searchEnd finds the end just past CRLF. parserFrame
 * then matches the frame text against a regex and, for a GGA sentence, hands the positioned
 * splitter to parseGGA. gnssStatus is kept across frames and holds the last parsed quality and
 * altitude; its tracked satellites are cleared after each GGA. Results go out through the
 * AntInputParserCallback given to the constructor.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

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

public class AntInput extends MultiSensorStrategy {

    private final static String TAG = "AntInput";
    private BoardParserUtil parserUtil;
    private BoardStatus gnssStatus;
    private TextUtils.SimpleStringSplitter splitter;

    public AntInput(int address, AntInputParserCallback callback) {
        super(TAG, address, callback);
        parserUtil = new BoardParserUtil();
        gnssStatus=new BoardStatus();
    }

    @Override
    public int searchHeader(byte[] buffer, int startCursor) {
        // Returns the index of the first '$' (0x24) at or after startCursor, or -1. A frame
        // starting with '#' passes the regex in parserFrame but is never located here.
        int c = -1;
        for (int i = startCursor; i < buffer.length; i++) {
            if (buffer[i] == 0x24) {
                c = i;
                break;
            }
        }
        return c;
    }

    @Override
    public int searchEnd(byte[] buffer, int headCursor) {
        int c = -1;
        // The loop stops one byte early so buffer[i + 1] stays in range. The result is exclusive:
        // a CR at index 10 gives 12. The result is -1 when no CRLF has arrived yet.
        for (int i = headCursor; i < buffer.length - 1; i++) {
            if (buffer[i] == 0x0d && buffer[i + 1] == 0x0a) {
                c = i + 2;
                break;
            }
        }
        return c;
    }

    @Override
    public boolean parserFrame(Wrapper wrapper) {
        AntInputParserCallback callback = (AntInputParserCallback) getCallback();
        boolean success = false;
        try {
            String data = null;
            if (wrapper instanceof ByteWrapper) {
                ByteWrapper byteWrapper = (ByteWrapper) wrapper;
                // Decodes with the platform default charset, which is UTF-8 on Android.
                data = new String(byteWrapper.getBytes());
            } else if (wrapper instanceof StringWrapper) {
                StringWrapper stringWrapper = (StringWrapper) wrapper;
                data = stringWrapper.getData();
            } else {
                return false;
            }
            // Group 2 is the start character and group 3 is the body up to the first '*' or '$';
            // the checksum and the CRLF are optional. matches() needs the whole frame to fit, so a
            // body that holds a second '$' fails. For "$GNGGA,...*5A\r\n", hd is "$" and sentence
            // is "GNGGA,...".
            Pattern pattern = Pattern.compile("(([#$])([^*$]*)(?:[0-9A-Fa-f]{0,2}\\*([0-9A-Fa-f]{2,8}))?)(\r\n)?");
            Matcher matcher = pattern.matcher(data);
            if (matcher.matches()) {
                final String hd = matcher.group(2);
                final String sentence = matcher.group(3);
                // Frames starting with '#' match but are not parsed, and they still count as
                // success.
                if (!hd.equals("#")) {
                    splitter = new TextUtils.SimpleStringSplitter(',');
                    splitter.setString(sentence);
                    String header = splitter.next();
                    try {
                        if (header.equals("GPGGA") || header.equals("GNGGA")) {
                            // The callback receives the stored altitude even when this sentence
                            // had no altitude field, so the value from an earlier GGA is repeated.
                            if (parseGGA() && callback != null) {
                                callback.encoderNotifyHight(gnssStatus.getAltGps1(), gnssStatus.getQuality1());
                            }
                            // Runs after every GGA, whether or not parseGGA succeeded.
                            gnssStatus.clearTrackedSatellites();
                        }
                    } catch (Exception e) {
                        LogToFile.e(TAG, "错误信息：" + e.getMessage()+"/"+data);

                    }
                }
                // Any frame that matches the regex counts as parsed, including headers that are
                // not GGA and GGA sentences that failed to parse.
                success = true;
            } else {
                Log.e(TAG, "传感器数据解析数据:" + matcher);
            }
        } catch (Exception ex) {
            Log.e(TAG, "传感器数据解析失败:" + ex.getMessage());
        }
        return success;
    }

    private boolean parseGGA(){
        boolean success;
        try {
            // The splitter is already past the header. These five calls skip fields 1 to 5; in the
            // standard GGA layout those are time, latitude, its hemisphere, longitude and its
            // hemisphere.
            splitter.next();
            splitter.next();
            splitter.next();
            splitter.next();
            splitter.next();

            // Field 6 is the quality. Fields 7 and 8 are skipped, antenna reads field 9 and gSep
            // reads field 10; both of those go to parseNmeaAlt.
            final String quality = splitter.next();
            splitter.next();
            splitter.next();
            final String antenna = splitter.next();
            final String gSep = splitter.next();

            // An empty quality field returns false, so no callback fires. Any exception while
            // reading or parsing also returns false.
            if (quality != null && !quality.equals("")) {
                gnssStatus.setQuality1(parserUtil.parseNmeaInt(quality));
                if (antenna != null && !antenna.equals("")) {
                    gnssStatus.setAltGps1(parserUtil.parseNmeaAlt(antenna, gSep));
                }
                success = true;
            } else {
                Log.e(TAG, "Unknown status of GGA quality");
                success = false;
            }
        } catch (Exception ex) {
            LogToFile.e(TAG, "解析GPGGA错误:" + ex.getMessage());
            success = false;
        }
        return success;
    }

}
