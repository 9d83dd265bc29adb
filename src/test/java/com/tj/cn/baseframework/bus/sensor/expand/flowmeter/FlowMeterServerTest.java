/*
 * Runs the flow meter servers in TCPSERVER mode, where the server listens and the test connects to
 * it as the meter. The test writes Modbus replies and reads back the integer and small readings
 * from the observer. param picks a free port, connect starts the server and retries until it
 * accepts, and @After stops the server and closes the test's socket.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter2.FlowMeterServer2;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Flow meters over TCPSERVER, the test being the meter that connects and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowMeterServerTest {
    private final BlockingQueue<String> readings = new LinkedBlockingQueue<>();
    private FlowMeterServer server;
    private Socket meter;
    private int port;

    private OutputStream connect(FlowMeterServer flowMeter) throws Exception {
        server = flowMeter;
        server.bindSubject("test", new FlowMeterObserver() {
            @Override
            public void notifyFmInteger(float value) {
                readings.add("integer " + value);
            }

            @Override
            public void notifyFmSmall(float value) {
                readings.add("small " + value);
            }
        });
        server.start();
        // The server may not be listening yet when start returns, so connecting is retried every
        // 100 ms; the 51st failure rethrows, about five seconds in all.
        for (int i = 0; meter == null; i++) {
            try {
                meter = new Socket("127.0.0.1", port);
            } catch (IOException e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        return meter.getOutputStream();
    }

    private ConnectionParam param() throws IOException {
        // Binding port 0 and closing at once yields a port that is free for the server to bind;
        // the port is kept in the field for connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
            ConnectionParam param = new ConnectionParam("127.0.0.1:" + port);
            param.setPeriod(100);
            return param;
        }
    }

    /**
     * Narrows each int to a byte so hex values above 0x7F can be written without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    @After
    public void stop() throws IOException {
        server.stop();
        // meter is null when connecting never succeeded.
        if (meter != null) meter.close();
    }

    @Test
    public void pollsAndNotifiesEachReplyOnceWhenComplete() throws Exception {
        OutputStream out = connect(new FlowMeterServer("SSM_FLOWMETER", param(), DeviceTransEnum.TCPSERVER, 0, 1));
        byte[] polled = new byte[16];
        // The server's first polls are two 8-byte requests, compared here byte for byte.
        new DataInputStream(meter.getInputStream()).readFully(polled);
        assertArrayEquals(bytes(0x01, 0x03, 0x00, 0x0A, 0x00, 0x01, 0xA4, 0x08,
                0x01, 0x03, 0x00, 0x08, 0x00, 0x02, 0x45, 0xC9), polled);

        out.write(bytes(0x01, 0x03, 0x04, 0x00, 0x00, 0x01, 0x2C, 0xFA, 0x7E));
        assertEquals("integer 300.0", readings.poll(3, TimeUnit.SECONDS));

        // This reply is split: the first four bytes alone are not a full frame and must give
        // nothing, and only the remaining three make the small reading arrive, exactly once.
        out.write(bytes(0x01, 0x03, 0x02, 0x00));
        out.flush();
        assertNull(readings.poll(300, TimeUnit.MILLISECONDS));
        out.write(bytes(0x64, 0xB9, 0xAF));
        assertEquals("small 100.0", readings.poll(3, TimeUnit.SECONDS));
        assertNull(readings.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void hsTypeReadsTheFloat() throws Exception {
        // Type 1 at address 25 reads its value as a float and reports it as the small reading.
        OutputStream out = connect(new FlowMeterServer("SSM_FLOWMETER", param(), DeviceTransEnum.TCPSERVER, 1, 25));
        out.write(bytes(0x19, 0x03, 0x04, 0x42, 0xC9, 0x00, 0x00, 0x00, 0x00));
        assertEquals("small 100.5", readings.poll(3, TimeUnit.SECONDS));
    }

    @Test
    public void secondFlowMeterNotifies() throws Exception {
        // connect takes a FlowMeterServer, so FlowMeterServer2 is one of its subclasses and takes
        // the same observer.
        OutputStream out = connect(new FlowMeterServer2("SSM_FLOWMETER2", param(), DeviceTransEnum.TCPSERVER, 0, 1));
        out.write(bytes(0x01, 0x03, 0x04, 0x00, 0x00, 0x00, 0x07, 0x00, 0x00));
        assertEquals("integer 7.0", readings.poll(3, TimeUnit.SECONDS));
    }
}
