/*
 * Checks that the mould component combines a GNSS fix from a board socket and a tilt from a Modbus
 * inclinometer socket into a MouldTrack with grid coordinates, tilt degrees and altitude. Expected
 * coordinates come from running PROJ's cs2cs on the same longitude and latitude with the grid of
 * the class comment, so cs2cs must be on the PATH. The inclinometer is a TestRig Modbus meter; the
 * board socket is written by the test itself.
 */
package com.tj.cn.baseframework.bus.mould;

import static org.junit.Assert.assertEquals;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The mould track from a board and an inclinometer on loopback, on the default grid (central
 * meridian 108, false easting 500 km, CGCS2000).
 */
@RunWith(RobolectricTestRunner.class)
public class MouldComponentTest {

    /**
     * Fresh bus and settings, so the CanBus.Instance() call in the test opens sensors from this
     * test's settings only.
     */
    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    private static String[] cs2cs(String lonLat) throws Exception {
        // Converts one "lon lat" line to transverse Mercator; cs2cs prints easting, northing and
        // height, four decimals each, separated by whitespace.
        Process proj = new ProcessBuilder("cs2cs", "-f", "%.4f", "+proj=longlat", "+a=6378137", "+rf=298.257222101",
                "+to", "+proj=tmerc", "+lon_0=108", "+k=1", "+x_0=500000", "+y_0=0", "+a=6378137", "+rf=298.257222101")
                .start();
        try (OutputStream in = proj.getOutputStream()) {
            in.write((lonLat + "\n").getBytes(StandardCharsets.US_ASCII));
        }
        return new BufferedReader(new InputStreamReader(proj.getInputStream())).readLine().trim().split("\\s+");
    }

    @Test
    public void boardFixIsProjectedAndCarriesTheTilt() throws Exception {
        ServerSocket board = new ServerSocket(0);
        ServerSocket inclination = new ServerSocket(0);
        ConfigUtil config = ConfigUtil.getInstance();
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        config.setAngleTrans(DeviceTransEnum.TCP);
        config.setAngleSerial("127.0.0.1", inclination.getLocalPort(), 0);
        // Every inclinometer read gets -150 and 250, which the test expects back as -1.5 and 2.5
        // degrees.
        TestRig.modbusMeter(inclination, request -> new int[]{-150, 250});

        BlockingQueue<MouldTrack> tracks = new LinkedBlockingQueue<>();
        CanBus.Instance().getMould().getMould().bindSubject("test", new MouldObserver() {
            @Override
            public void mouldTrackNotify(MouldTrack trackDto) {
                tracks.add(trackDto);
            }
        });
        board.setSoTimeout(5000);
        // Waits up to 5 s for the board server to connect to this socket.
        OutputStream out = board.accept().getOutputStream();
        MouldTrack track;
        int tries = 0;
        // Writes a fix about every 200 ms and takes the next track until one has a nonzero X tilt,
        // for at most 25 rounds, because tracks can come out before the first inclinometer reply.
        do {
            Thread.sleep(200);
            out.write("$GNGGA,023042.00,3106.50000,N,12130.00000,E,4,21,0.6,15.250,M,8.1,M,1.0,0000*6B\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            track = tracks.poll(5, TimeUnit.SECONDS);
        } while (track.getDegreeX() == 0 && ++tries < 25);

        // The GGA fields 3106.50000,N and 12130.00000,E are 31 + 6.5/60 and 121 + 30/60 degrees,
        // that is 31.108333 and 121.5.
        String[] reference = cs2cs("121.5 31.108333333333");
        // MouldX is compared with the northing, reference[1], and MouldY with the easting,
        // reference[0].
        assertEquals(Double.parseDouble(reference[1]), track.getMouldX(), 0.01);
        assertEquals(Double.parseDouble(reference[0]), track.getMouldY(), 0.01);
        assertEquals(-1.5f, track.getDegreeX(), 1e-4);
        assertEquals(2.5f, track.getDegreeY(), 1e-4);
        // The altitude is taken straight from the GGA altitude field, 15.250.
        assertEquals(15.25, track.getAltGps(), 1e-6);
    }
}
