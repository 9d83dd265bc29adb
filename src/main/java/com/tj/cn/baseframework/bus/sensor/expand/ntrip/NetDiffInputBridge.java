/*
 * Filters the board's NMEA byte stream so that only complete GGA sentences pass upstream,
 * buffering partial lines between calls.
 */
package com.tj.cn.baseframework.bus.sensor.expand.ntrip;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

import java.nio.charset.StandardCharsets;

/**
 * Board to NTRIP caster: the board's GGA sentences, whole, go upstream.
 */
public class NetDiffInputBridge extends SensorBridge {
    private static final int MAX_LINE = 4096;
    private final StringBuilder pending = new StringBuilder();

    public NetDiffInputBridge(String key) {
        super(key);
    }

    @Override
    protected synchronized byte[] filter(byte[] bytes) {
        // Chunks can split a sentence anywhere, so text collects in pending and only lines ending
        // in a newline are processed.
        pending.append(new String(bytes, StandardCharsets.US_ASCII));
        StringBuilder gga = new StringBuilder();
        int end;
        while ((end = pending.indexOf("\n")) >= 0) {
            String line = pending.substring(0, end + 1);
            pending.delete(0, end + 1);
            int start = line.indexOf('$');
            // Text before '$' is dropped, and the check skips the two-letter talker, so $GPGGA and
            // $GNGGA both pass.
            if (start >= 0 && line.startsWith("GGA,", start + 3)) {
                gga.append(line.substring(start));
            }
        }
        // A tail of over 4096 characters with no newline is discarded to bound the buffer.
        if (pending.length() > MAX_LINE) {
            pending.setLength(0);
        }
        // When there is no complete GGA line the result is an empty array.
        return gga.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
