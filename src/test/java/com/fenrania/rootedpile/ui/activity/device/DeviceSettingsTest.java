/*
 * Exercises the device settings screens against the config singleton and the bus's SSM node. Each
 * test writes the stored transport to config, calls node() so the servers exist, builds the
 * screen, edits its fields and saves through save(). antennaScreenSavesTcp is shared by the in and
 * out screens and takes their serial and transport getters, so one body checks both. In every case
 * a refused save leaves config as it was, while a good save stores the new values and replaces the
 * server with one at the new address.
 */
package com.fenrania.rootedpile.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.fenrania.rootedpile.R;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.DeviceConnection;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.angmarch.views.NiceSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * The device settings screens: each opens on its stored transport, checks its fields, stores
 * them and restarts its server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Fetched again in setUp after resetConfig, so each test sees the reset instance.
     */
    private ConfigUtil config;

    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
        config = ConfigUtil.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    private static SsmNode node() {
        return CanBus.Instance().getSsm();
    }

    private static String address(String server) {
        return node().get(server).getDevices().get(0).getConnection().getConnectionParam().getAddress();
    }

    private static String save(Activity screen, int button) {
        // Reset so that a click showing no toast returns null rather than an earlier toast's text.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void antennaScreenSavesTcp(Class<? extends Activity> screenClass, String side, String server,
                                       Supplier<DeviceConnection> serial, Supplier<DeviceTransEnum> trans,
                                       int flipperId, int addressId, int saveId) throws Exception {
        // Building the bus before the screen gives an existing server to compare with after the
        // save.
        node();
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        ViewFlipper flipper = screen.findViewById(flipperId);
        // A stored serial transport opens the screen on flipper child 1; side labels which screen
        // failed.
        assertEquals(side, 1, flipper.getDisplayedChild());
        assertEquals("/dev/ttyS2", ((NiceSpinner) screen.findViewById(R.id.sp_trans_serial)).getText().toString());
        SensorServer<?, ?> before = node().get(server);

        ((NiceSpinner) screen.findViewById(R.id.sp_trans)).setSelectedIndex(DeviceTransEnum.TCP.getType());
        // Choosing TCP switches the panel to child 3.
        assertEquals(3, flipper.getDisplayedChild());
        ((EditText) screen.findViewById(R.id.et_trans_ip)).setText("127.0.0.1");
        ((EditText) screen.findViewById(R.id.et_trans_port)).setText("7300");
        ((EditText) screen.findViewById(addressId)).setText("");
        // An empty device address is refused, and the stored transport stays SerialPort.
        assertEquals("设备地址不能为空", save(screen, saveId));
        assertEquals(DeviceTransEnum.SerialPort, trans.get());

        ((EditText) screen.findViewById(addressId)).setText("3");
        save(screen, saveId);
        assertEquals(DeviceTransEnum.TCP, trans.get());
        // For TCP the stored connection holds the IP as its device and the port as its baud rate.
        assertEquals("127.0.0.1", serial.get().getDevice());
        assertEquals(7300, serial.get().getBaudrate());
        assertEquals(1, serial.get().getType());
        // A different object shows the save replaced the server rather than editing it.
        assertNotSame(before, node().get(server));
        assertEquals("127.0.0.1:7300", address(server));

        // back on a panel opened before, the visible fields are the ones loaded and saved
        NiceSpinner transport = screen.findViewById(R.id.sp_trans);
        transport.setSelectedIndex(DeviceTransEnum.TCPSERVER.getType());
        transport.setSelectedIndex(DeviceTransEnum.TCP.getType());
        // Looked up under the current panel, since a screen-wide findViewById returns the first
        // view with this id, which may be on another panel.
        EditText port = flipper.getCurrentView().findViewById(R.id.et_trans_port);
        assertEquals("7300", port.getText().toString());
        // The value does not fit an int, so the port is refused and the stored port stays 7300.
        port.setText("99999999999");
        assertEquals("端口无效", save(screen, saveId));
        port.setText("7301");
        save(screen, saveId);
        assertEquals(7301, serial.get().getBaudrate());
    }

    @Test
    public void inScreenSavesTcpAndRestartsTheInputServer() throws Exception {
        config.setInTrans(DeviceTransEnum.SerialPort);
        config.setInSerial("/dev/ttyS2", 9600, 0);
        antennaScreenSavesTcp(InDeviceActivity.class, "in", "SSM_INPUT", config::getInSerial, config::getInTrans,
                R.id.viewflipper_in_device, R.id.et_address_in, R.id.btn_save_in_device);
        // The address "3" typed on the screen is stored as the input address.
        assertEquals(3, config.getInAddress());
    }

    @Test
    public void outScreenSavesTcpAndRestartsTheOutputServer() throws Exception {
        config.setOutTrans(DeviceTransEnum.SerialPort);
        config.setOutSerial("/dev/ttyS2", 9600, 0);
        antennaScreenSavesTcp(OutDeviceActivity.class, "out", "SSM_OUTPUT", config::getOutSerial, config::getOutTrans,
                R.id.viewflipper_out_device, R.id.et_address_out, R.id.btn_save_out_device);
        assertEquals(3, config.getOutAddress());
    }

    @Test
    public void radioScreenRefusesAnOccupiedPortAndSavesAFreeOne() throws Exception {
        // GNSS holds /dev/ttyS1, so picking that device for the radio must be refused.
        config.setGnssTrans(DeviceTransEnum.SerialPort);
        config.setGnssSerial("/dev/ttyS1", 115200, 0);
        config.setRadioTrans(DeviceTransEnum.SerialPort);
        config.setRadioSerial("/dev/ttyS3", 9600, 0);
        node();
        RadioDeviceActivity screen = Robolectric.buildActivity(RadioDeviceActivity.class).setup().get();
        NiceSpinner device = screen.findViewById(R.id.sp_trans_serial);
        ((NiceSpinner) screen.findViewById(R.id.sp_trans_baudreate)).setSelectedIndex(5);

        // Index 1 is /dev/ttyS1, already used by GNSS, so the save is refused and the radio keeps
        // /dev/ttyS3.
        device.setSelectedIndex(1);
        assertEquals("当前通讯被占用", save(screen, R.id.btn_save_radio_device));
        assertEquals("/dev/ttyS3", config.getRadioSerial().getDevice());

        // Index 4 is the free /dev/ttyS4, so this save is stored and the radio server restarts on
        // it.
        device.setSelectedIndex(4);
        save(screen, R.id.btn_save_radio_device);
        assertEquals("/dev/ttyS4", config.getRadioSerial().getDevice());
        assertEquals("/dev/ttyS4:115200", address("SSM_RADIO"));
    }

    @Test
    public void iotScreenSavesCloseAndChecksAndSavesMqtt() throws Exception {
        node();
        IotDeviceActivity screen = Robolectric.buildActivity(IotDeviceActivity.class).setup().get();
        // After resetConfig the IoT transport is CLOSE, and saving it unchanged succeeds.
        assertEquals("保存成功！", save(screen, R.id.btn_save_iot_device));
        assertEquals(DeviceTransEnum.CLOSE, config.getIotTrans());

        ((NiceSpinner) screen.findViewById(R.id.sp_trans)).setSelectedIndex(DeviceTransEnum.MQTT.getType());
        int[] fields = {R.id.et_ip_mqtt_setting, R.id.et_port_mqtt_setting, R.id.et_productid_mqtt_setting,
                R.id.et_devicename_mqtt_setting, R.id.et_devicepsk_mqtt_setting};
        // A free port keeps the MQTT settings from colliding with anything already listening.
        String port = String.valueOf(TestRig.freePort());
        // The product id is left empty so the first save fails on the required field.
        String[] values = {"127.0.0.1", port, "", "rig01", "key01"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        assertEquals("产品不可以为空", save(screen, R.id.btn_save_iot_device));
        // A refused save creates no IoT server.
        assertNull(node().get("SSM_IOT"));

        ((EditText) screen.findViewById(R.id.et_productid_mqtt_setting)).setText("pile");
        ((EditText) screen.findViewById(R.id.et_port_mqtt_setting)).setText("99999999999");
        assertEquals("端口无效", save(screen, R.id.btn_save_iot_device));
        ((EditText) screen.findViewById(R.id.et_port_mqtt_setting)).setText(port);
        save(screen, R.id.btn_save_iot_device);
        assertEquals(DeviceTransEnum.MQTT, config.getIotTrans());
        assertEquals(Arrays.asList("pile", "rig01", "key01"),
                Arrays.asList(config.getIotProductId(), config.getIotDeviceName(), config.getIotDevicePsk()));
        // The final good save builds SSM_IOT at the typed IP and port.
        assertEquals("127.0.0.1:" + port, address("SSM_IOT"));
    }
}
