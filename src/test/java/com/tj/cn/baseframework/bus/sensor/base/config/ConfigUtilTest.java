/*
 * Checks that ConfigUtil keeps device settings beyond one instance: values set through the shared
 * instance are read back by a new one built after the static instance field is cleared by
 * reflection, two electric meter settings stay apart, and unset getters return fixed defaults.
 * Each test begins after TestRig.resetConfig, so none relies on values another test stored.
 */
package com.tj.cn.baseframework.bus.sensor.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tj.cn.TestRig;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

    /** Drops the shared instance, so the next getInstance loads the folder anew. */
    private static ConfigUtil newConfigUtil() throws Exception {
        Field instance = ConfigUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, null);
        return ConfigUtil.getInstance();
    }

    @Before
    public void emptyFolder() throws Exception {
        TestRig.resetConfig();
    }

    @Test
    public void storedValueIsReadBackByANewConfigUtil() throws Exception {
        ConfigUtil config = ConfigUtil.getInstance();
        config.setRadioSerial("/dev/ttyS3", 115200, 1);
        config.setInTrans(DeviceTransEnum.TCP);

        // Reading through a rebuilt instance shows the values came from storage, not from fields
        // of the object that set them.
        ConfigUtil reloaded = newConfigUtil();
        DeviceConnection radio = reloaded.getRadioSerial();
        assertEquals("/dev/ttyS3", radio.getDevice());
        assertEquals(115200, radio.getBaudrate());
        assertEquals(1, radio.getType());
        assertEquals(DeviceTransEnum.TCP, reloaded.getInTrans());
    }

    @Test
    public void electricActiveStateAndSerialTypeAreKeptApart() throws Exception {
        ConfigUtil config = ConfigUtil.getInstance();
        config.setElectricActive(1);
        config.setElectricSerial("/dev/ttyS2", 9600, 2);
        // Both values are checked only after both setters ran, so either setter overwriting the
        // other's value fails the test.
        assertEquals(1, config.getElectricActive().getIndex());
        assertEquals(2, config.getElectricSerial().getType());
    }

    @Test
    public void unsetGetterGivesItsDefault() throws Exception {
        ConfigUtil config = ConfigUtil.getInstance();
        // Nothing is set in this test, so each getter must fall back to its default.
        DeviceConnection radio = config.getRadioSerial();
        assertEquals("/dev/ttymxc4", radio.getDevice());
        assertEquals(38400, radio.getBaudrate());
        assertEquals(115200, config.getGnssSerial().getBaudrate());
        assertEquals(DeviceTransEnum.CLOSE, config.getRadioTrans());
        assertFalse(config.getNight());
    }
}
