/*
 * Exercises SsmNode, which builds a sensor server for each device whose transport the settings
 * enable, keyed as SSM_BOARD and the like, and reports device states to bound observers. Devices
 * are loopback ServerSockets the test accepts, plus an external str2str relay acting as an NTRIP
 * caster for corrections. Each test starts from empty settings, writes device settings, then calls
 * openSensors or one init method; every reported state is queued as "key type" for awaitState, and
 * tearDown closes the servers and any host processes.
 */
package com.tj.cn.baseframework.bus.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.base.NodeObserver;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SSM.ServerNodeObserver;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardTrackObserver;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;
import com.tj.cn.baseframework.bus.sensor.expand.cros.NtripParam;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SsmNode opening its servers from the settings, with devices that are sockets the test serves.
 */
@RunWith(RobolectricTestRunner.class)
public class SsmNodeTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own node and state queue.
     */
    private final SsmNode node = new SsmNode();
    private final BlockingQueue<String> states = new LinkedBlockingQueue<>();
    private ConfigUtil config;

    @Before
    public void setUp() throws Exception {
        TestRig.resetConfig();
        // Taken after the reset, so it is the fresh singleton with empty settings.
        config = ConfigUtil.getInstance();
        // Bound before any server opens, so no state reported on connect is missed.
        node.bindSubject("test", new ServerNodeObserver() {
            @Override
            public void notifyDeviceState(SensorDeviceState deviceState) {
                states.add(deviceState.getDeviceKey() + " " + deviceState.getType());
            }
        });
    }

    @After
    public void tearDown() {
        node.closeSenrsors();
        TestRig.stopHosts();
    }

    private static Socket accept(ServerSocket device) throws Exception {
        // The 5 s limits on accept and on the peer's reads turn a device that never connects or
        // never sends into a failure instead of a hang.
        device.setSoTimeout(5000);
        Socket peer = device.accept();
        peer.setSoTimeout(5000);
        return peer;
    }

    /**
     * Drops states until the wanted one arrives; a 10 s gap with no state yields null and fails
     * the assertion.
     */
    private void awaitState(String state) throws Exception {
        String next;
        do {
            next = states.poll(10, TimeUnit.SECONDS);
        } while (next != null && !next.equals(state));
        assertEquals(state, next);
    }

    @Test
    public void openSensorsOpensTheSetDevicesAndInitReplacesOrClosesOne() throws Exception {
        ServerSocket board = new ServerSocket(0);
        ServerSocket meter = new ServerSocket(0);
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        config.setFlowMeterTrans(DeviceTransEnum.TCP);
        config.setFlowMeterIp("127.0.0.1", meter.getLocalPort());

        // Only the board and flow meter transports are set, so only those two servers exist and
        // every other key gives null.
        node.openSensors();
        SensorServer<?, ?> boardServer = node.get("SSM_BOARD");
        assertTrue(boardServer instanceof BoardServer);
        assertTrue(node.get("SSM_FLOWMETER") instanceof FlowMeterServer);
        for (String closed : new String[]{"SSM_RADIO", "SSM_CROS", "SSM_ENCODER", "SSM_PRESSURE", "SSM_IOT", "SSM_OUTPUT"}) {
            assertNull(closed, node.get(closed));
        }
        // Accepting each connection shows that the server dialed out to the configured address.
        accept(board).close();
        accept(meter).close();

        List<String> events = new CopyOnWriteArrayList<>();
        node.bindComponentObserver("test", new NodeObserver() {
            @Override
            public void componentRegister(String nodeName, String component) {
                events.add(nodeName + " register " + component);
            }

            @Override
            public void componentUnRegister(String nodeName, String component) {
                events.add(nodeName + " unregister " + component);
            }
        });
        // Moving the board to a new port and calling initBoardServer replaces the server: the old
        // one is unregistered before the new one is registered, and the instance differs.
        ServerSocket moved = new ServerSocket(0);
        config.setGnssSerial("127.0.0.1", moved.getLocalPort(), 0);
        node.initBoardServer();
        assertEquals(Arrays.asList("SSM unregister SSM_BOARD", "SSM register SSM_BOARD"), events);
        assertNotSame(boardServer, node.get("SSM_BOARD"));
        accept(moved).close();

        // With the board transport set to CLOSE, init removes the server and registers none.
        config.setGnssTrans(DeviceTransEnum.CLOSE);
        node.initBoardServer();
        assertNull(node.get("SSM_BOARD"));

        config.setUploadTrans(DeviceTransEnum.TCP);
        // No listener exists on these ports; only registering and closing the servers matters
        // here.
        config.setUploadSerial("127.0.0.1", TestRig.freePort());
        config.setInTrans(DeviceTransEnum.TCP);
        config.setInSerial("127.0.0.1", TestRig.freePort(), 1);
        config.setOutTrans(DeviceTransEnum.TCP);
        config.setOutSerial("127.0.0.1", TestRig.freePort(), 1);
        node.initUploadServer();
        node.initAntInputServer();
        node.initAntOutputServer();
        // closeSenrsors must remove every server, the flow meter from openSensors as well as the
        // three from the init calls.
        node.closeSenrsors();
        for (String closed : new String[]{"SSM_FLOWMETER", "SSM_UPLOAD", "SSM_INPUT", "SSM_OUTPUT"}) {
            assertNull(closed, node.get(closed));
        }
    }

    @Test
    public void anAddressIsOccupiedForEveryOtherDevice() throws Exception {
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", TestRig.freePort(), 0);
        node.initBoardServer();
        // The port passed to setGnssSerial is read back through getBaudrate and forms the
        // host:port key.
        String address = "127.0.0.1:" + config.getGnssSerial().getBaudrate();
        // An address held by the board counts as occupied for another device type, not for the
        // board itself, and an address nobody holds is free.
        assertTrue(node.isOccuption(address, "RADIO"));
        assertFalse(node.isOccuption(address, "BOARD"));
        assertFalse(node.isOccuption("127.0.0.1:1", "RADIO"));
    }

    @Test
    public void boardGivesFixAndTimeAndItsStates() throws Exception {
        ServerSocket board = new ServerSocket(0);
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        node.initBoardServer();
        BlockingQueue<Object> fixes = new LinkedBlockingQueue<>();
        ((BoardServer) node.get("SSM_BOARD")).bindSubject("test", new BoardTrackObserver() {
            @Override
            public void entityNotify(BoardEntity boardEntity) {
                fixes.add(boardEntity);
            }

            @Override
            public void gpsTimeNotify(long currTime) {
                fixes.add(currTime);
            }
        });

        try (Socket peer = accept(board)) {
            // The board reports state type 3 once connected and type 4 after the sentences arrive.
            awaitState("BOARD 3");
            // HDT supplies the heading, GGA the quality, position and altitude, RMC the date and
            // time; one write carries all three.
            peer.getOutputStream().write(("$GNHDT,87.50,T*1F\r\n"
                    + "$GNGGA,023042.00,3106.50000,N,12130.00000,E,4,21,0.6,15.250,M,8.1,M,1.0,0000*6B\r\n"
                    + "$GNRMC,023042.00,A,3106.50000,N,12130.00000,E,0.02,87.5,151226,,,D*7A\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            assertEquals("BOARD 4", states.poll(5, TimeUnit.SECONDS));
            BoardEntity fix = (BoardEntity) fixes.poll(5, TimeUnit.SECONDS);
            assertEquals(4, fix.GpsQuality1);
            // 3106.50000 in degrees and minutes is 31 + 6.5/60 = 31.108333; 12130.00000 is 121 +
            // 30/60 = 121.5.
            assertEquals(31.108333, fix.Latitude, 1e-6);
            assertEquals(121.5, fix.Longitude, 1e-6);
            assertEquals(15.25, fix.Altitude, 1e-6);
            assertEquals(87.5, fix.Heading, 1e-6);
            // The expected time is the RMC date and time taken as UTC; Calendar months count from
            // 0, hence the named constant.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(2026, Calendar.DECEMBER, 15, 2, 30, 42);
            assertEquals(utc.getTimeInMillis(), fixes.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void casterCorrectionsReachTheRadioAndAWrongPasswordGetsNone() throws Exception {
        int source = TestRig.freePort();
        int caster = TestRig.freePort();
        // str2str takes raw data as a TCP server on the source port and serves it as an NTRIP
        // caster with one login and mount point; startHost returns once the caster port accepts.
        TestRig.startHost(caster, "str2str", "-in", "tcpsvr://:" + source,
                "-out", "ntripc://rig:secret@:" + caster + "/RTCM3");
        ServerSocket radio = new ServerSocket(0);
        config.setRadioTrans(DeviceTransEnum.TCP);
        config.setRadioSerial("127.0.0.1", radio.getLocalPort(), 0);
        config.setDiffTrans(DeviceTransEnum.TCP);
        config.setDiffSerial("127.0.0.1", caster);
        NtripParam ntrip = new NtripParam();
        ntrip.setUserId("rig");
        ntrip.setPwd("secret");
        ntrip.setMountpoint("RTCM3");
        // The node's NTRIP client gets the same user, password and mount point as the caster.
        config.setDiffNtrip(ntrip);

        node.openSensors();
        byte[] rtcm = {(byte) 0xD3, 0x00, 0x04, 0x3E, (byte) 0xD0, 0x00, 0x03, 0x12, 0x34, 0x56};
        try (Socket radioPeer = accept(radio); Socket feed = new Socket("127.0.0.1", source)) {
            // Waits for NTRIP state type 3 before feeding, then the same bytes must reach the
            // radio unchanged.
            awaitState("NTRIP 3");
            OutputStream out = feed.getOutputStream();
            out.write(rtcm);
            byte[] got = new byte[rtcm.length];
            new DataInputStream(radioPeer.getInputStream()).readFully(got);
            assertArrayEquals(rtcm, got);

            // Reinitialising the corrections server with a wrong password must end in NTRIP state
            // type 6 and forward nothing.
            ntrip.setPwd("wrong");
            config.setDiffNtrip(ntrip);
            node.initCrosServer();
            awaitState("NTRIP 6");
            out.write(rtcm);
            // A read that times out after 1 s is the passing case; any byte that arrives fails the
            // test.
            radioPeer.setSoTimeout(1000);
            try {
                int b = radioPeer.getInputStream().read();
                throw new AssertionError("radio got " + b);
            } catch (SocketTimeoutException expected) {
                // nothing forwarded
            }
        }
    }
}
