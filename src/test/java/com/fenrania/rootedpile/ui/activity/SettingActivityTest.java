/*
 * Checks that each of the four device buttons on the settings menu starts its own device screen.
 */
package com.fenrania.rootedpile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.ui.activity.device.InDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.IotDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.OutDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.RadioDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void menuOpensTheDeviceScreens() {
        SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Buttons and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] buttons = {R.id.btn_setting_radio, R.id.btn_setting_iot, R.id.btn_setting_in, R.id.btn_setting_out};
        Class<?>[] screens = {RadioDeviceActivity.class, IotDeviceActivity.class, InDeviceActivity.class, OutDeviceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched only
            // against its own start.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
