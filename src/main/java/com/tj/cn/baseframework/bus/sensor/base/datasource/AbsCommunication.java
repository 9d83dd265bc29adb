/*
 * Builds a byte-stream transport from a connection parameter and a transport kind, and gives every
 * such transport one read loop and one send path. A subclass's process opens its stream and calls
 * stream. That call records the output for send, reports the connection, hands on each chunk it
 * reads as a ByteWrapper, and reports the disconnect when the read ends. Send may run on any
 * thread and writes only while stream has an output recorded. Closing the channel ends a blocked
 * read through interrupt, which closes whatever the subclass opened.
 */
package com.tj.cn.baseframework.bus.sensor.base.datasource;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.StringWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte stream transport (serial device or TCP) for one device key. The address is
 * "device:baud" or "host:port", split at its last colon.
 */
public abstract class AbsCommunication extends TransChannel {
    /**
     * Used as the log tag for read and send errors.
     */
    private final String key;
    /**
     * Set only while stream runs. It is volatile so a sending thread sees the stream the loop
     * thread opened, and sees null once the read has ended; send then does nothing.
     */
    private volatile OutputStream out;

    public AbsCommunication(String key, ConnectionParam param) {
        this.key = key;
        setConnectionParam(param);
    }

    /**
     * The transport DeviceTransEnum names, or null for one without a byte stream.
     */
    public static AbsCommunication create(String key, ConnectionParam param, DeviceTransEnum trans) {
        switch (trans) {
            case SerialPort:
                return new ImpSerialPort(key, param);
            case TCPSERVER:
                return new ImpTcpServer(key, param);
            case TCP:
                return new ImpTcpClient(key, param);
            default:
                return null;
        }
    }

    /**
     * Closes what a transport opened, if anything; a failing close changes nothing for it.
     */
    protected static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Everything before the last colon, so "host:2101" gives "host". An address with no colon
     * makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    protected String getHost() {
        String address = getConnectionParam().getAddress();
        return address.substring(0, address.lastIndexOf(':'));
    }

    /**
     * Parses everything after the last colon, so "/dev/ttyS1:115200" gives 115200. With no colon
     * the whole address is parsed, and a non-number throws NumberFormatException.
     */
    protected int getPort() {
        String address = getConnectionParam().getAddress();
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }

    /**
     * Reports the connection and hands on what the stream gives until it ends.
     */
    protected void stream(InputStream in, OutputStream out) {
        // Published before onConnect so a listener that reacts to CONNECT can already send.
        this.out = out;
        onConnect();
        // The buffer is reused for every read, so each chunk is copied to its exact length n. A
        // 10-byte read hands on 10 bytes, and later reads cannot overwrite data a listener still
        // holds.
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = in.read(buffer)) >= 0) {
                ByteWrapper data = new ByteWrapper();
                data.setBytes(Arrays.copyOf(buffer, n));
                onReceive(data);
            }
        } catch (IOException e) {
            // An IOException, such as when close shuts the stream under a blocked read, ends the
            // loop just as end of stream does; both lead to the disconnect below.
            Log.i(key, "read: " + e.getMessage());
        }
        // Cleared before onDisconnect so no send writes to the ended stream after DISCONNECT has
        // been reported.
        this.out = null;
        onDisconnect();
    }

    /**
     * A closed stream ends the read that process is blocked in.
     */
    @Override
    protected void interrupt() {
        // Runs on the closing thread while the loop may still be reading. The subclasses'
        // afterDisConnect is synchronized against the handle setup in their process.
        afterDisConnect();
    }

    @Override
    public void beforeConnect(ConnectionParam connection) {
    }

    @Override
    public void send(Wrapper wrapper) {
        // Read once into a local so a disconnect that nulls the field cannot give the check and
        // the write two different values.
        OutputStream stream = out;
        if (stream == null) {
            return;
        }
        byte[] bytes;
        // Only byte wrappers and text wrappers are written, and any other Wrapper is dropped
        // without notice. US-ASCII turns characters outside ASCII into '?'.
        if (wrapper instanceof ByteWrapper) {
            bytes = ((ByteWrapper) wrapper).getBytes();
        } else if (wrapper instanceof StringWrapper) {
            bytes = ((StringWrapper) wrapper).getData().getBytes(StandardCharsets.US_ASCII);
        } else {
            return;
        }
        try {
            // Locking on the stream keeps the bytes of two senders from interleaving within one
            // message.
            synchronized (stream) {
                stream.write(bytes);
                stream.flush();
            }
        } catch (IOException e) {
            // A failed write is only logged. The connection stays as it is until its read ends.
            Log.e(key, "send: " + e.getMessage());
        }
    }
}
