/*
 * Extends the TCP client with the NTRIP request and reply. handshake writes the GET request and
 * reads only the status line. On success, the shared stream loop takes over the same socket, and
 * anything sent after that is written to the caster unchanged.
 */
package com.tj.cn.baseframework.bus.sensor.expand.cros;

import android.util.Base64;
import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpTcpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * NTRIP 1.0 client: asks the caster at host:port for the mount point with Basic auth; after
 * "ICY 200 OK" the stream is the correction data. What is sent to it goes upstream (GGA).
 */
public class NtripClient extends ImpTcpClient {
    private static final String TAG = "NtripClient";
    private final NtripParam ntrip;

    public NtripClient(String key, ConnectionParam param, NtripParam ntrip) {
        super(key, param);
        this.ntrip = ntrip;
    }

    @Override
    protected boolean handshake(InputStream in, OutputStream out) throws IOException {
        // Basic auth encodes user:password as UTF-8 Base64 with NO_WRAP, so a long login stays on
        // one header line.
        String login = ntrip.getUserId() + ":" + ntrip.getPwd();
        // The request ends with an empty line, which closes the header block; the status line is
        // read only after that.
        String request = "GET /" + ntrip.getMountpoint() + " HTTP/1.0\r\n"
                + "User-Agent: NTRIP RootedPile/1.0\r\n"
                + "Authorization: Basic " + Base64.encodeToString(login.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\r\n"
                + "\r\n";
        out.write(request.getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String status = readLine(in);
        // Only an ICY 200 status is accepted. A caster that answers with plain HTTP or an error is
        // logged, FAIL is reported, and the loop closes the socket.
        if (status.startsWith("ICY 200")) {
            return true;
        }
        Log.e(TAG, "caster: " + status);
        return false;
    }

    /**
     * One header line, read byte by byte so that no correction data is taken with it.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // Stops at LF or at end of stream. A stream that closes before any LF returns what
        // arrived, which then fails the ICY check.
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("US-ASCII");
    }
}
