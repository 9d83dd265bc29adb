/*
 * Drives three menu screens under Robolectric against the shared bus and config singletons:
 * importing a pile CSV and choosing a zone, saving calibration numbers, and saving the project
 * user. Each test starts from a reset bus and config and creates CanBus.Instance() before any
 * screen is built. tearDown resets the bus again so its threads do not run into the next test.
 * Toasts are read only after the main looper is drained, because screens post them there.
 */
package com.fenrania.rootedpile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.fenrania.rootedpile.R;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The menu screens that edit the zone, the rig parameters and the operator context.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
        CanBus.Instance();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    private static String toast() {
        // Drains queued main-thread work first, so a toast posted by the click is already shown
        // when the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void importedPilesJoinTheCurrentZoneAndATappedZoneBecomesCurrent() throws Exception {
        File folder = new File(FileUtil.getAppDir(), "import");
        folder.mkdirs();
        // Three rows in which the second has "x" in its last column, so the import keeps A1 and A3
        // and skips one line; the toast reports 2 imported and 1 skipped.
        Files.write(new File(folder, "piles.csv").toPath(), ("A1,3443500.0,443500.0,12.0,15,500,1,1\n"
                + "A2,3443500.0,443501.2,12.0,15,500,1,x\n"
                + "A3,3443500.0,443502.4,12.0,15,500,1,3\n").getBytes(StandardCharsets.UTF_8));
        PileZoneManagerActivity screen = Robolectric.buildActivity(PileZoneManagerActivity.class).setup().get();
        screen.findViewById(R.id.btn_import_pile).performClick();
        assertEquals("导入2个桩点，跳过1行", toast());
        ListView zones = screen.findViewById(R.id.lv_zone);
        // The first zone entry shows the count of piles the import just added.
        assertEquals("点库（2个桩点）", zones.getAdapter().getItem(0));

        // Tapping the first zone makes it current, and its id then reads back as "Default".
        shadowOf(zones).performItemClick(0);
        assertEquals("Default", SysOperator.getSiteIntervalId());
        List<String> names = new ArrayList<>();
        // The zone's piles load off the main thread, so this polls up to 50 times at 100 ms (about
        // five seconds) until exactly two names appear.
        for (int i = 0; i < 50 && names.size() != 2; i++) {
            Thread.sleep(100);
            // Cleared on each pass so names from an earlier, partial read are not counted twice.
            names.clear();
            for (PilePointModel pile : CanBus.Instance().getStrategy().getDataSource().getPilesInZone()) {
                names.add(pile.getPileName());
            }
        }
        assertEquals(Arrays.asList("A1", "A3"), names);
    }

    @Test
    public void calibrationSavesNumbersAndRefusesText() {
        CalibrationActivity screen = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_cal_sumax)).setText("1");
        ((EditText) screen.findViewById(R.id.et_cal_clearance)).setText("1.5");
        ((EditText) screen.findViewById(R.id.et_cal_runofsteel)).setText("2.25");
        // All three fields hold numbers: "1" reads back as the integer axis sum, and the decimals
        // read back as floats compared with zero tolerance.
        screen.findViewById(R.id.btn_save_calibration).performClick();
        ConfigUtil config = ConfigUtil.getInstance();
        assertEquals(1, config.getSumAx());
        assertEquals(1.5f, config.getEetterrain_clearance(), 0);
        assertEquals(2.25f, config.getRunOfSteel(), 0);

        ((EditText) screen.findViewById(R.id.et_cal_clearance)).setText("2.0");
        ((EditText) screen.findViewById(R.id.et_cal_density)).setText("abc");
        // One non-numeric field refuses the whole save, so the clearance keeps 1.5 rather than the
        // 2.0 typed alongside it.
        screen.findViewById(R.id.btn_save_calibration).performClick();
        assertEquals("参数必须为数字", toast());
        assertEquals(1.5f, config.getEetterrain_clearance(), 0);
    }

    @Test
    public void projectUserSurvivesARestartOfTheContext() {
        ProjectManagerActivity screen = Robolectric.buildActivity(ProjectManagerActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_project_user)).setText("张工");
        screen.findViewById(R.id.btn_save_project).performClick();
        // Blanking the in-memory name before load() shows that the value came back from storage,
        // not from memory.
        SysOperator.setUserName("");
        SysOperator.load();
        assertEquals("张工", SysOperator.getUserName());
    }
}
