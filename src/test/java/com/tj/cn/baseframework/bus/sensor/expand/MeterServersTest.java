/*
 * Plays the meter end of each sensor server over loopback. The server is started against the
 * test's ServerSocket, and the test accepts its connection, reads one 8-byte Modbus request,
 * checks its CRC and answers with chosen register values. The bound observer's callback then lands
 * as a string in a queue that the test polls. One case runs the same exchange over a pair of
 * pseudo-terminals made by socat, and the antenna case writes an NMEA GGA line without any poll.
 * The server under test is kept in a field so @After can stop it and close the listening socket.
 */
package com.tj.cn.baseframework.bus.sensor.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.expand.electric.ElectricObserver;
import com.tj.cn.baseframework.bus.sensor.expand.electric.ElectricServer;
import com.tj.cn.baseframework.bus.sensor.expand.electric2.ElectricObserver2;
import com.tj.cn.baseframework.bus.sensor.expand.electric2.ElectricServer2;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderObserver;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderServer;
import com.tj.cn.baseframework.bus.sensor.expand.inclination.InclinationObserver;
import com.tj.cn.baseframework.bus.sensor.expand.inclination.InclinationServer;
import com.tj.cn.baseframework.bus.sensor.expand.pressure.PressureObserver;
import com.tj.cn.baseframework.bus.sensor.expand.pressure.PressureServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The rig's meters over TCP, the test being the meter: each polled Modbus reply, or NMEA line,
 * gives the observer its value.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterServersTest {
    /**
     * Callbacks arrive on the servers' own threads, so a blocking queue hands their values to the
     * test thread.
     */
    private final BlockingQueue<String> values = new LinkedBlockingQueue<>();
    private final ServerSocket meter;
    private SensorServer<?, ?> server;
    private Socket peer;

    public MeterServersTest() throws Exception {
        // Port 0 lets the system choose a free port, and JUnit makes a new test object per test,
        // so each test gets its own socket.
        meter = new ServerSocket(0);
    }

    @Before
    public void resetConfig() throws Exception {
        TestRig.resetConfig();
    }

    @After
    public void stop() throws Exception {
        // Every test has to assign server, through answer or directly, before this runs.
        server.stop();
        meter.close();
    }

    private ConnectionParam param() {
        ConnectionParam param = new ConnectionParam("127.0.0.1:" + meter.getLocalPort());
        param.setPeriod(100);
        return param;
    }

    /**
     * Starts the server, takes its poll and answers it with the registers.
     */
    private OutputStream answer(SensorServer<?, ?> polled, int... registers) throws Exception {
        server = polled;
        server.start();
        // A five-second accept timeout makes a server that never connects fail the test instead of
        // hanging it.
        meter.setSoTimeout(5000);
        peer = meter.accept();
        byte[] request = new byte[8];
        // readFully blocks until all eight request bytes are in, however the server splits its
        // writes.
        new DataInputStream(peer.getInputStream()).readFully(request);
        // The CRC is computed over the first six bytes and compared with the last two, read low
        // byte first.
        assertEquals(ModbusParser.crc16(request, 6), (request[6] & 0xFF) | (request[7] & 0xFF) << 8);
        OutputStream out = peer.getOutputStream();
        out.write(TestRig.modbusReply(request, registers));
        return out;
    }

    private String next() throws InterruptedException {
        // Returns null after five seconds with no value, which fails the comparing assert rather
        // than blocking.
        return values.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void electricMetersGiveTheirCurrents() throws Exception {
        ElectricServer electric = new ElectricServer("SSM_ELECTRIC", param(), DeviceTransEnum.TCP);
        electric.bindSubject("test", new ElectricObserver() {
            @Override
            public void notifyElectric(float value) {
                values.add("electric " + value);
            }
        });
        answer(electric, 1234);
        // Register 1234 must come out as 123.4, and register 56 below as 5.6 for the second meter.
        assertEquals("electric 123.4", next());
        // Stopped here because the field is overwritten by the second server and only that one is
        // stopped after the test; the second server connects to the same listening socket.
        electric.stop();

        ElectricServer2 electric2 = new ElectricServer2("SSM_ELECTRIC2", param(), DeviceTransEnum.TCP);
        electric2.bindSubject("test", new ElectricObserver2() {
            @Override
            public void notifyElectric2(float value) {
                values.add("electric2 " + value);
            }
        });
        answer(electric2, 56);
        assertEquals("electric2 5.6", next());
    }

    @Test
    public void electricMeterAnswersOverASerialPort() throws Exception {
        File dir = Files.createTempDirectory("pty").toFile();
        String port = new File(dir, "app").getPath();
        String meterSide = new File(dir, "meter").getPath();
        // socat links two raw pseudo-terminals without echo to the two paths, and the condition
        // passed checks that both links exist.
        TestRig.startHost(() -> new File(port).exists() && new File(meterSide).exists(), "socat",
                "pty,raw,echo=0,link=" + port, "pty,raw,echo=0,link=" + meterSide);
        ElectricServer electric = new ElectricServer("SSM_ELECTRIC", new ConnectionParam(port + ":9600"), DeviceTransEnum.SerialPort);
        electric.bindSubject("test", new ElectricObserver() {
            @Override
            public void notifyElectric(float value) {
                values.add("electric " + value);
            }
        });
        server = electric;
        electric.start();
        // This thread plays the meter on the other end of the pair: it reads one request and
        // answers with register 315, which must arrive as 31.5.
        Thread meter = new Thread(() -> {
            try (RandomAccessFile device = new RandomAccessFile(meterSide, "rw")) {
                byte[] request = new byte[8];
                device.readFully(request);
                device.write(TestRig.modbusReply(request, 315));
            } catch (Exception e) {
                // the pty closed
            }
        });
        // As a daemon it cannot keep the JVM alive if its read never returns.
        meter.setDaemon(true);
        meter.start();
        try {
            assertEquals("electric 31.5", next());
        } finally {
            // Stopping the hosts in finally ends socat even when the assertion fails.
            TestRig.stopHosts();
        }
    }

    @Test
    public void pressureGivesMegapascalsAndSkipsABadCrc() throws Exception {
        PressureServer pressure = new PressureServer("SSM_PRESSURE", param(), DeviceTransEnum.TCP, 1);
        pressure.bindSubject("test", new PressureObserver() {
            @Override
            public void notifyPressure(float data) {
                values.add("pressure " + data);
            }
        });
        OutputStream out = answer(pressure, 123);
        assertEquals("pressure 1.23", next());
        // A second reply on the same connection with zeros in its last two bytes, the CRC
        // position; no value within 500 ms shows the frame was dropped rather than passed on.
        out.write(new byte[]{0x01, 0x03, 0x02, 0x00, 0x7B, 0x00, 0x00});
        assertNull(values.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void inclinationGivesSignedAngles() throws Exception {
        InclinationServer inclination = new InclinationServer("SSM_INCLINATION", param(), DeviceTransEnum.TCP, 0);
        inclination.bindSubject("test", new InclinationObserver() {
            @Override
            public void notifyAngle(float degreeX, float degreeY) {
                values.add(degreeX + " " + degreeY);
            }
        });
        // A negative register must give a negative angle: -150 and 250 come out as -1.5 and 2.5.
        answer(inclination, -150, 250);
        assertEquals("-1.5 2.5", next());
    }

    @Test
    public void countingEncoderGivesItsLength() throws Exception {
        // The encoder settings are stored before the server is built and polled; with them,
        // registers 0 and 1000 must give a length of -8.0.
        ConfigUtil.getInstance().setEncoderUnit(0.01f);
        ConfigUtil.getInstance().setEncoderCW(1);
        ConfigUtil.getInstance().setEncoderBase(2f);
        EncoderServer encoder = new EncoderServer("SSM_ENCODER", param(), DeviceTransEnum.TCP, 0, 1);
        encoder.bindSubject("test", new EncoderObserver() {
            @Override
            public void notifyLength(float length) {
                values.add("length " + length);
            }
        });
        answer(encoder, 0, 1000);
        assertEquals("length -8.0", next());
    }

    @Test
    public void antennaEncoderGivesItsHeight() throws Exception {
        // Type 4 sends no poll, so the test skips answer, assigns server itself and writes a GGA
        // sentence as soon as the connection is accepted; its altitude 9.875 and fix quality 4 are
        // what the observer must get.
        EncoderServer encoder = new EncoderServer("SSM_ENCODER", param(), DeviceTransEnum.TCP, 4, 1);
        encoder.bindSubject("test", new EncoderObserver() {
            @Override
            public void NotifyHight(double encoder, int query) {
                values.add(encoder + " " + query);
            }
        });
        server = encoder;
        encoder.start();
        meter.setSoTimeout(5000);
        peer = meter.accept();
        peer.getOutputStream().write("$GNGGA,023042.00,3106.5,N,12130.0,E,4,21,0.6,9.875,M,8.1,M,1.0,0000*6B\r\n"
                .getBytes(StandardCharsets.US_ASCII));
        assertEquals("9.875 4", next());
    }
}
