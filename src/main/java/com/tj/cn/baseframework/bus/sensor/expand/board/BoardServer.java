/*
 * Registers the board as a device with an NMEA framing strategy, then turns each complete sentence
 * into observer notifications. NmeaStrategy cuts the byte stream at '$' and CR LF, splits each
 * sentence into comma fields, and dispatches on the three-letter code after the talker. HDT only
 * updates the stored heading, GGA builds a fix that carries the last heading, and RMC gives a UTC
 * time stamp. A parse error in one sentence is logged and only that sentence is dropped.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board;

import android.util.Log;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;
import com.tj.cn.commonutils.vo.AltSystemEnum;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The GNSS board (BOARD), read as NMEA 0183: GGA gives each fix, HDT the heading, RMC the date
 * and time.
 */
public class BoardServer extends SensorServer<BoardTrackObserver, Subject<BoardTrackObserver>> {
    private static final String TAG = "BoardServer";
    private final BoardConnection connection;
    /**
     * The last HDT value in degrees, 0 until one arrives. Each GGA fix copies it, so a fix's
     * heading may come from an earlier sentence.
     */
    private volatile double heading;

    public BoardServer(String key, BoardConnection connection, DeviceTransEnum trans) {
        super(key, Subject::new);
        this.connection = connection;
        registerDevice(SensorDeviceRegistry.BOARD, connection, trans, new NmeaStrategy());
    }

    /**
     * NMEA gives ddmm.mmmm or dddmm.mmmm, where the part above 100 is whole degrees and the rest
     * is minutes. For example, 4807.038 gives 48 + 7.038/60 = 48.1173. S and W make the result
     * negative.
     */
    private static double degrees(String value, String hemisphere) {
        double v = Double.parseDouble(value);
        double degrees = Math.floor(v / 100) + (v % 100) / 60;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -degrees : degrees;
    }

    private void parseGga(String[] f) {
        BoardEntity entity = new BoardEntity();
        // Quality is parsed first, so a sentence with an empty quality field throws here and is
        // dropped by parserFrame.
        entity.GpsQuality1 = Integer.parseInt(f[6]);
        // With no latitude there is no position. The entity is still sent with its quality and
        // heading, but position, satellites, HDOP and altitude stay 0.
        if (!f[2].isEmpty()) {
            entity.Latitude = degrees(f[2], f[3]);
            entity.Longitude = degrees(f[4], f[5]);
            entity.Satellites = Integer.parseInt(f[7]);
            entity.Hdop = Double.parseDouble(f[8]);
            entity.Altitude = Double.parseDouble(f[9]);
            // GGA altitude is above mean sea level; adding the geoid separation in field 11 gives
            // the ellipsoid height, e.g. 100.0 + 46.9 = 146.9 m. An empty separation field leaves
            // the sea-level value.
            if (connection.getAltSystem() == AltSystemEnum.ELLIPSOID && !f[11].isEmpty()) {
                entity.Altitude += Double.parseDouble(f[11]);
            }
        }
        entity.Heading = heading;
        // With no subject, the fix is built and then dropped.
        if (subject != null) {
            subject.notifySubject(observer -> observer.entityNotify(entity));
        }
    }

    private void parseRmc(String[] f) {
        // Field 1 is hhmmss.ss UTC and field 9 is ddmmyy; a shorter time or a date that is not
        // exactly six characters is ignored.
        if (f[1].length() < 6 || f[9].length() != 6) {
            return;
        }
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets every field, including milliseconds, before set, so the seconds stay 0
        // until the fraction is added below.
        time.clear();
        // The year is taken as 2000 + yy, and the month is made zero-based as Calendar needs.
        time.set(2000 + Integer.parseInt(f[9].substring(4, 6)), Integer.parseInt(f[9].substring(2, 4)) - 1,
                Integer.parseInt(f[9].substring(0, 2)), Integer.parseInt(f[1].substring(0, 2)),
                Integer.parseInt(f[1].substring(2, 4)), 0);
        // Seconds with their fraction are added as milliseconds; for example, time 123519.25 gives
        // 12:35 plus round(19.25 × 1000) = 19250 ms.
        long epoch = time.getTimeInMillis() + Math.round(Double.parseDouble(f[1].substring(4)) * 1000);
        if (subject != null) {
            subject.notifySubject(observer -> observer.gpsTimeNotify(epoch));
        }
    }

    /**
     * Sentences from '$' to CR LF.
     */
    private class NmeaStrategy extends MultiSensorStrategy {
        NmeaStrategy() {
            super(TAG, 0, null);
        }

        /**
         * Index of the first '$' at or after startCursor, or -1 when the buffer holds none yet.
         */
        @Override
        public int searchHeader(byte[] buffer, int startCursor) {
            for (int i = startCursor; i < buffer.length; i++) {
                if (buffer[i] == '$') {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the index just past CR LF, so the frame includes the terminator. The loop stops
         * one byte short of the end because it also reads i + 1. A result of -1 means the sentence
         * is not complete yet.
         */
        @Override
        public int searchEnd(byte[] buffer, int headCursor) {
            for (int i = headCursor; i < buffer.length - 1; i++) {
                if (buffer[i] == '\r' && buffer[i + 1] == '\n') {
                    return i + 2;
                }
            }
            return -1;
        }

        @Override
        public boolean parserFrame(Wrapper wrapper) {
            // trim removes the CR LF before the fields are split.
            String sentence = new String(((ByteWrapper) wrapper).getBytes(), StandardCharsets.US_ASCII).trim();
            int star = sentence.indexOf('*');
            // Drops the '$' and the '*' checksum part. A limit of -1 makes split keep empty
            // trailing fields so indexes stay fixed; for example, "GPHDT,,T" gives three fields.
            String[] f = sentence.substring(1, star < 0 ? sentence.length() : star).split(",", -1);
            // A sentence type needs a two-letter talker plus a three-letter code, as in GPGGA or
            // GNRMC; shorter tags are rejected.
            if (f[0].length() < 5) {
                return false;
            }
            try {
                // Matching only the code after the talker treats GP, GN and other talkers alike.
                switch (f[0].substring(2)) {
                    case "GGA":
                        parseGga(f);
                        break;
                    case "HDT":
                        // An empty heading field keeps the last heading value.
                        if (!f[1].isEmpty()) {
                            heading = Double.parseDouble(f[1]);
                        }
                        break;
                    case "RMC":
                        parseRmc(f);
                        break;
                    default:
                        return false;
                }
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "NMEA " + sentence + ": " + e.getMessage());
                return false;
            }
        }
    }
}
