/*
 * Writes one burst of NMEA text to each smart antenna server over a loopback socket. The burst
 * holds a heading sentence, a HEADINGA log and two GGA sentences. The test checks that only the
 * two GGA sentences reach the observer, as altitude and fix quality in the order sent. Both server
 * kinds go through the same helper, which starts the server, accepts its connection and stops
 * everything at the end.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantInput.AntInputObserver;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantInput.AntInputServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Both smart antennas, type 4 over TCP to a socket the test serves.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartAntennaServerTest {
    /**
     * Only the last two lines are GGA, so the first two must be ignored; the two GGA lines differ
     * in altitude and quality so their order can be checked.
     */
    private static final String NMEA = "$GPHDT,123.40,T*0C\r\n"
            + "#HEADINGA,COM1,0,55.0,FINESTEERING;SOL_COMPUTED,NARROW_INT*1D2A3B4C\r\n"
            + "$GNGGA,023042.00,3957.38120,N,11623.25120,E,4,18,0.7,52.312,M,-9.1,M,1.0,0000*5A\r\n"
            + "$GNGGA,023043.00,3957.38121,N,11623.25122,E,5,17,0.8,51.875,M,-9.1,M,1.0,0000*5B\r\n";

    /**
     * Filled from the server's thread and drained by the test with timeouts.
     */
    private final BlockingQueue<String> heights = new LinkedBlockingQueue<>();
    private final ServerSocket antenna;

    public SmartAntennaServerTest() throws Exception {
        antenna = new ServerSocket(0);
    }

    private ConnectionParam param() {
        return new ConnectionParam("127.0.0.1:" + antenna.getLocalPort());
    }

    private void assertHeightsOfGgaOnly(SensorServer<?, ?> server) throws Exception {
        server.start();
        // accept here has no timeout, so a server that never connects leaves the test waiting.
        try (Socket peer = antenna.accept()) {
            peer.getOutputStream().write(NMEA.getBytes(StandardCharsets.US_ASCII));
            assertEquals("52.312 4", heights.poll(5, TimeUnit.SECONDS));
            assertEquals("51.875 5", heights.poll(5, TimeUnit.SECONDS));
            // No third value within 300 ms shows the non-GGA lines produced nothing.
            assertNull(heights.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.stop();
            // The listening socket is closed here since each test object uses it for a single
            // server.
            antenna.close();
        }
    }

    @Test
    public void outputServerGivesGgaHeightsInOrder() throws Exception {
        OutputServer server = new OutputServer("SSM_OUTPUT", param(), DeviceTransEnum.TCP, 4, 1);
        server.bindSubject("test", new OutputObserver() {
            @Override
            public void NotifyHight(double encoder, int query) {
                heights.add(encoder + " " + query);
            }
        });
        assertHeightsOfGgaOnly(server);
    }

    @Test
    public void antInputServerGivesGgaHeightsInOrder() throws Exception {
        AntInputServer server = new AntInputServer("SSM_INPUT", param(), DeviceTransEnum.TCP, 4, 1);
        server.bindSubject("test", new AntInputObserver() {
            @Override
            public void NotifyHight(double encoder, int quality) {
                heights.add(encoder + " " + quality);
            }
        });
        assertHeightsOfGgaOnly(server);
    }
}
