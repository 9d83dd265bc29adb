/*
 * Shows the current rig settings from ConfigUtil in a fixed row of text fields and writes them
 * back on save. The FIELDS, WHOLE and values arrays are index-aligned: position i in each refers
 * to the same setting, and save relies on those positions to choose the setter. No value is stored
 * until every field parses as its required number type.
 */
package com.fenrania.rootedpile.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.commonutils.utils.ToastUtil;

/**
 * The rig parameters the process and the guide screen read.
 */
public class CalibrationActivity extends TitledActivity {
    /**
     * In order: single or double pile, terrain clearance, run of steel, empty-slurry height,
     * water-cement ratio, density, flow calibration, current mode, current queue length, up and
     * down speed limits. The first, and the three after density, are whole numbers.
     */
    private static final int[] FIELDS = {R.id.et_cal_sumax, R.id.et_cal_clearance, R.id.et_cal_runofsteel,
            R.id.et_cal_kongjiao, R.id.et_cal_waterratio, R.id.et_cal_density, R.id.et_cal_meter,
            R.id.et_cal_electricpattern, R.id.et_cal_electriclength, R.id.et_cal_upspeed, R.id.et_cal_downspeed};
    /**
     * True where the field must parse as an int; false where a float is accepted.
     */
    private static final boolean[] WHOLE = {true, false, false, false, false, false, true, true, true, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.calibration), false, false);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        ConfigUtil config = ConfigUtil.getInstance();
        // Values arrive in FIELDS order. The empty-slurry height and the two current entries are
        // already strings; the others are numbers shown through String.valueOf, and the flow
        // calibration is shown as its index.
        String[] values = {String.valueOf(config.getSumAx()), String.valueOf(config.getEetterrain_clearance()),
                String.valueOf(config.getRunOfSteel()), config.getKongjiao(), String.valueOf(config.getWaterRatio()),
                String.valueOf(config.getDensity()), String.valueOf(config.getMeter().getIndex()), config.getElectricPattern(),
                config.getElectricLength(), String.valueOf(config.getWarnupspeed()), String.valueOf(config.getWarndownspeed())};
        // Fills each field from the value at the same index, so a change to FIELDS needs a
        // matching change here.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELDS[i])).setText(values[i]);
        }
        findViewById(R.id.btn_save_calibration).setOnClickListener(v -> save());
    }

    /**
     * All fields are validated before any setter runs, so a bad entry leaves the whole
     * configuration unchanged rather than half written.
     */
    private void save() {
        String[] v = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            v[i] = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            try {
                if (WHOLE[i]) {
                    // An empty field or "12.5" in a whole-number field throws here. That shows the
                    // not-a-number toast and aborts the whole save.
                    Integer.parseInt(v[i]);
                } else {
                    Float.parseFloat(v[i]);
                }
            } catch (NumberFormatException e) {
                ToastUtil.showMsg(getString(R.string.calibration_not_number));
                return;
            }
        }
        ConfigUtil config = ConfigUtil.getInstance();
        // The values were only validated above. Most are passed on as the trimmed text, and only
        // the clearance, run of steel and meter index are converted before storing.
        config.setSumAx(v[0]);
        config.setEetterrain_clearance(Float.parseFloat(v[1]));
        config.setRunOfSteel(Float.parseFloat(v[2]));
        config.setKongjiao(v[3]);
        config.setWaterRatio(v[4]);
        config.setDensity(v[5]);
        // Stored as the numeric index, which is the same form onCreate displays.
        config.setMeter(Integer.parseInt(v[6]));
        config.setElectricPattern(v[7]);
        config.setElectricLength(v[8]);
        config.setWarnupspeed(v[9]);
        config.setWarndownspeed(v[10]);
        ToastUtil.showMsg("保存成功！");
    }
}
