/*
 * Checks that the settings screen's title bar follows the bus. A ServerSocket stands in for a GNSS
 * board and feeds NMEA sentences whose time, fix quality and satellite count must reach the title
 * bar and the sat info screen. Device state notifications pick the electric and inclination icons,
 * and a connectivity broadcast with telephony shadows picks the signal icons. The bus's work
 * reaches the views through the main looper, so tests poll with sleeps and idle the looper before
 * reading them.
 */
package com.fenrania.rootedpile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The title bar of a screen (the settings menu) following the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class TitledActivityTest {
    /**
     * Fix quality 4 and a count of 21 satellites in this GGA are what the screens show as "固定" and
     * "卫星数：21".
     */
    private static final String GGA = "$GNGGA,023042.00,3106.50000,N,12130.00000,E,4,21,0.6,15.250,M,8.1,M,1.0,0000*6B\r\n";
    /**
     * Set by each test before icon() reads from it.
     */
    private SettingActivity screen;

    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    private int icon(int id) {
        // Compares icons by the drawable resource id the ImageView was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reports the states once the title bar's one-second throttle has passed.
     */
    private void report(SsmNode node, String electric, int electricState, int inclinationState) throws Exception {
        Thread.sleep(1100);
        // A null electric name sends only the inclination state, leaving the electric icon as it
        // was.
        if (electric != null) node.notifyDeviceState(null, new SensorDeviceState(electric, electricState));
        node.notifyDeviceState(null, new SensorDeviceState("INCLINATION", inclinationState));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boardFixAndDeviceStatesReachTheTitleBarAndSatInfo() throws Exception {
        // Port 0 lets the system pick a free port, and the bus then connects to it over TCP as the
        // board.
        ServerSocket board = new ServerSocket(0);
        ConfigUtil.getInstance().setGnssTrans(DeviceTransEnum.TCP);
        ConfigUtil.getInstance().setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        // The GNSS settings are in config before the bus is first built, so it dials this socket.
        SsmNode node = CanBus.Instance().getSsm();
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // accept throws after five seconds if the bus never connects.
        board.setSoTimeout(5000);
        try (Socket peer = board.accept()) {
            // RMC carries the date and time for the clock and GGA carries the fix quality.
            peer.getOutputStream().write((GGA + "$GNRMC,023042.00,A,3106.50000,N,12130.00000,E,0.02,87.5,151226,,,D*7A\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            TextView clock = screen.findViewById(R.id.title_time);
            // Waits up to five seconds, idling the looper on each pass, until the clock has text.
            for (int i = 0; i < 50 && clock.getText().length() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The RMC time 02:30:42 is shown as 10:30:42, eight hours later.
            assertEquals("2026-12-15  10:30:42", clock.getText().toString());
            assertEquals("固定", ((TextView) screen.findViewById(R.id.tv_gpsQuality)).getText().toString());

            // Tapping the GPS icon starts SatInfoActivity, and the captured intent is used to
            // build that screen.
            screen.findViewById(R.id.imggps).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(SatInfoActivity.class.getName(), opened.getComponent().getClassName());
            SatInfoActivity satInfo = Robolectric.buildActivity(SatInfoActivity.class, opened).setup().get();
            // A new GGA is written so the freshly built screen has data to show; the loop waits
            // for its fix label.
            peer.getOutputStream().write(GGA.getBytes(StandardCharsets.US_ASCII));
            TextView info = satInfo.findViewById(R.id.tv_satinfo);
            for (int i = 0; i < 50 && !info.getText().toString().contains("固定"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(info.getText().toString(), info.getText().toString().contains("卫星数：21"));
        }

        // Three rounds traced by the asserts: ELECTRIC 3 gives green and 5 gives red, while
        // INCLINATION 6 gives red, 3 gives green and 5 gives the neutral icon.
        report(node, "ELECTRIC", 3, 6);
        assertEquals(R.drawable.ic_electric1_g, icon(R.id.imgelectric));
        assertEquals(R.drawable.ic_biaxial_r, icon(R.id.imgdipangle));
        report(node, "ELECTRIC", 5, 3);
        assertEquals(R.drawable.ic_electric1_r, icon(R.id.imgelectric));
        assertEquals(R.drawable.ic_biaxial_g, icon(R.id.imgdipangle));
        report(node, null, 0, 5);
        assertEquals(R.drawable.ic_biaxial_n, icon(R.id.imgdipangle));
    }

    /**
     * A mobile network shows its generation and an unknown signal shows no bars. A board that
     * registers after the screen opened reaches its title bar, and neither it nor the phone
     * listener keeps posting to the screen once it is destroyed.
     */
    @Test
    public void mobileNetworkLateBoardAndReleaseAtDestroy() throws Exception {
        // The controller is kept so the screen can be taken through destroy later.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        screen = controller.get();
        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // LTE gives imgsignal the 4G icon, and the empty SignalStrength leaves imgradio on its
        // no-signal icon.
        shadowOf(phone).setSignalStrength(new SignalStrength());
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_signal_4g, icon(R.id.imgsignal));
        assertEquals(R.drawable.ic_signal_n, icon(R.id.imgradio));

        ServerSocket board = new ServerSocket(0);
        ConfigUtil.getInstance().setGnssTrans(DeviceTransEnum.TCP);
        ConfigUtil.getInstance().setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        // The bus already exists, so the board server is initialised explicitly after the config
        // change; this is the late registration the test covers.
        CanBus.Instance().getSsm().initBoardServer();
        board.setSoTimeout(5000);
        try (Socket peer = board.accept()) {
            TextView quality = screen.findViewById(R.id.tv_gpsQuality);
            peer.getOutputStream().write(GGA.getBytes(StandardCharsets.US_ASCII));
            for (int i = 0; i < 50 && quality.getText().length() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("固定", quality.getText().toString());

            controller.pause().stop().destroy();
            // Destroying the screen must unregister the phone listener, leaving no event flags.
            assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
            // The label is cleared and another GGA is sent; a second later, after an idle, it must
            // still be empty, so nothing posted to the destroyed screen.
            quality.setText("");
            peer.getOutputStream().write(GGA.getBytes(StandardCharsets.US_ASCII));
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", quality.getText().toString());
        }
    }
}
