/*
 * Opens the settings menu and sends each of its four buttons to its device settings screen. The
 * target screens are started with plain intents, so each one is a new screen on top of this menu,
 * and the back button closes this menu through the shared ActivityManager.
 */
package com.fenrania.rootedpile.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.fenrania.rootedpile.ui.activity.device.InDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.IotDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.OutDeviceActivity;
import com.fenrania.rootedpile.ui.activity.device.RadioDeviceActivity;

/**
 * The settings menu: the device settings screens.
 */
public class SettingActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.setting), true, true);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        // Each button starts its screen on top, so returning to the menu works through the back
        // stack.
        findViewById(R.id.btn_setting_radio).setOnClickListener(v -> startActivity(new Intent(this, RadioDeviceActivity.class)));
        findViewById(R.id.btn_setting_iot).setOnClickListener(v -> startActivity(new Intent(this, IotDeviceActivity.class)));
        findViewById(R.id.btn_setting_in).setOnClickListener(v -> startActivity(new Intent(this, InDeviceActivity.class)));
        findViewById(R.id.btn_setting_out).setOnClickListener(v -> startActivity(new Intent(this, OutDeviceActivity.class)));
    }
}
