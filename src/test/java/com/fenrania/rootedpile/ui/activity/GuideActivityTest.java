/*
 * Runs GuideActivity_H under Robolectric against a zone Z1 of three piles written to the database,
 * with the rig's GNSS board played by a loopback ServerSocket that the activity joins as a TCP
 * client. Each test instance resets the bus and config, and setUp binds the board's port.
 * openWithZone then seeds the rows, starts the activity and accepts its connection, after which
 * tests write NMEA text to boardOut, and to encoderOut, to move the rig. Device data arrives on
 * other threads, so checks wait through idleUntil, which sleeps and drains the main looper.
 * tearDown ends the activity and stops the helper hosts.
 */
package com.fenrania.rootedpile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.track.map.MapView;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.utils.Frequent;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.geo.CutToRid;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The guide screen with a zone of piles, the rig's devices on loopback sockets the test serves.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * Design position of A1. pile() moves row 2 1.2 m further north and adds the east offset as
     * given, so A1 is at (X0, Y0), A2 at (X0, Y0 + 1.2) and B1 at (X0 + 1.2, Y0 + 2.4).
     */
    private static final double X0 = 3443500.0;
    private static final double Y0 = 443500.0;
    /**
     * An encoder sentence whose %.3f fills the altitude field. Board fixes carry 20.000 m, and the
     * depth of 2.00 that startAndDrill waits for equals 20.000 minus the 18.0 sent here.
     */
    private static final String DEPTH = "$GNGGA,023042.00,3106.5,N,12130.0,E,4,21,0.6,%.3f,M,8.1,M,1.0,0000*6B\r\n";
    private final ConfigUtil config;
    private GuideActivity_H guide;
    private ServerSocket board;
    private OutputStream boardOut;

    /**
     * JUnit 4 creates a new instance for each test, so every test starts from a reset bus and
     * config. config is fetched only after the reset.
     */
    public GuideActivityTest() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
        config = ConfigUtil.getInstance();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the GNSS settings then point at it. This
        // must happen before the activity starts and connects.
        board = new ServerSocket(0);
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        // Tests that set SumAx to "2" expect a start to be refused with the toast "请点击切换单打模式".
        config.setSumAx("1");
    }

    @After
    public void tearDown() throws Exception {
        // guide stays null when a test fails before openWithZone.
        if (guide != null) ActivityManager.getInstance().endActivity(guide);
        TestRig.resetBus();
        TestRig.stopHosts();
    }

    private void openWithZone() throws Exception {
        CanBus.Instance();
        DbComponent.getDatabase(ComponentType.DB_BASE).execSQL(
                "INSERT INTO PilingZoneModel(SiteIntervalId, PilingZoneName, Type, PileType) VALUES ('Z1', '一区', 0, 0)");
        // Rows go in as A1, A2, B1, and tests read getPilesInZone() in that order: index 0 is A1
        // and index 2 is B1.
        new PilePointDaoImpl().insertAll(new SqlParam.Builder(PilePointModel.class).build(), Strategy.REPLACE,
                Arrays.asList(pile("A1", 1, 1, 0), pile("A2", 1, 2, 1.2), pile("B1", 2, 1, 2.4)));
        // Set before the activity is built, so the guide opens on Z1; the first test expects
        // exactly its three piles on the map.
        SysOperator.setSiteIntervalId("Z1");
        guide = Robolectric.buildActivity(GuideActivity_H.class).setup().get();
        // accept blocks until the activity's GNSS client connects. The 5 s timeout makes a missing
        // connection fail with SocketTimeoutException instead of hanging.
        board.setSoTimeout(5000);
        boardOut = board.accept().getOutputStream();
    }

    private static PilePointModel pile(String name, int row, int sequence, double east) {
        PilePointModel pile = new PilePointModel();
        pile.setUUID("Z1_" + name);
        pile.setPileName(name);
        pile.setDesignX(X0 + (row - 1) * 1.2);
        pile.setDesignY(Y0 + east);
        pile.setDesignLength(15);
        pile.setDpLength(15);
        pile.setPileDiameter(500);
        pile.setRow(row);
        pile.setSequence(sequence);
        pile.setSiteIntervalId("Z1");
        return pile;
    }

    /**
     * A fix of the board at grid X/Y with a heading, in NMEA.
     */
    private static String fix(double x, double y, int quality, double heading) {
        // Uses the same settings-based projection as the app, so the app should project the fix
        // back to x, y. quality is the GGA code, with 4 being RTK_FIXED. The HDT sentence before
        // it carries the heading in degrees.
        double[] latLon = Frequent.getInstance().getProjection().toLatLon(x, y);
        return String.format(Locale.US, "$GNHDT,%.2f,T*00\r\n$GNGGA,023042.00,%s,N,%s,E,%d,21,0.6,20.000,M,8.1,M,1.0,0000*6B\r\n",
                heading, nmea(latLon[0], 2), nmea(latLon[1], 3), quality);
    }

    private static String nmea(double degrees, int width) {
        // Builds NMEA degrees and minutes. For 31.1 with width 2, whole is 31 and the minutes are
        // 6.0, giving "3106.00000000"; %011.8f pads the minutes to two digits. Only positive
        // values fit, which matches the fixed N and E.
        int whole = (int) degrees;
        return String.format(Locale.US, "%0" + width + "d%011.8f", whole, (degrees - whole) * 60);
    }

    private void send(OutputStream out, String text) throws Exception {
        out.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, draining the main looper each round so posted UI
     * work runs. It returns quietly on timeout and leaves the following assertion to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fixed 300 ms wait and drain, for effects that have no condition to poll.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    private static String toastAfter(Runnable action) throws InterruptedException {
        // Resetting first keeps a toast from earlier steps from being returned. The result is null
        // if no toast appears within about 5 s, and an empty action waits for a toast caused by
        // data already sent.
        ShadowToast.reset();
        action.run();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog latestDialog(int viewId) throws InterruptedException {
        // Waits for a dialog that contains the given view, so an older dialog still recorded as
        // latest is not taken.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static int stored(String sql) {
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE).rawQuery(sql, null)) {
            // -1 means no row. A boolean SQL expression such as MAX(ABS(OffsetX)) < 0.5 comes back
            // as 1 or 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void zonePilesAreOnTheMapAndPickedFromTheSearchedList() throws Exception {
        openWithZone();
        assertEquals(3, ((MapView) guide.findViewById(R.id.cfgmap_guide)).getMap().getPiles().size());

        guide.findViewById(R.id.btn_pilelist_guide).performClick();
        Dialog list = latestDialog(R.id.lv_pile);
        ListView piles = list.findViewById(R.id.lv_pile);
        assertEquals(3, piles.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.et_search_name)).setText("A");
        // Searching "A" keeps A1 and A2, so item 1 below is A2.
        list.findViewById(R.id.btn_search_name).performClick();
        assertEquals(2, piles.getAdapter().getCount());
        shadowOf(piles).performItemClick(1);
        idleUntil(() -> text(R.id.tv_pilename_guide).length() > 0);
        assertEquals("桩点：A2", text(R.id.tv_pilename_guide));
        assertEquals("桩位：1-2", text(R.id.tv_zoneName_guide));
        assertEquals("2.95m3", text(R.id.tv_standardperfusionv));
    }

    @Test
    public void refusedDoubleStartLeavesPilesSelectable() throws Exception {
        config.setSumAx("2");
        openWithZone();
        List<PilePointModel> piles = CanBus.Instance().getStrategy().getDataSource().getPilesInZone();
        guide.selected(piles.get(0), null);
        idleUntil(() -> !text(R.id.tv_pilename_guide).isEmpty());
        // With SumAx "2" the start is refused; the lines after it check that another pile can
        // still be selected.
        assertEquals("请点击切换单打模式", toastAfter(() -> guide.findViewById(R.id.btn_startpiling_guide).performClick()));
        guide.selected(piles.get(2), null);
        idleUntil(() -> text(R.id.tv_pilename_guide).equals("桩点：B1"));
        assertEquals("桩点：B1", text(R.id.tv_pilename_guide));
    }

    /**
     * Splice and spray modes are chosen before any pile has started. In auto mode a refused
     * double start at the row's last pile is then closed as the rig leaves it, with no workshop.
     */
    @Test
    public void modesBeforeAStartAndAFinishWithoutWorkshop() throws Exception {
        config.setSumAx("2");
        openWithZone();
        guide.findViewById(R.id.btn_reprintpile).performClick();
        // The splice tip is cancelled and the spray tip confirmed; each assertion checks the label
        // the guide shows after that answer.
        latestDialog(R.id.btn_tip_cancel).findViewById(R.id.btn_tip_cancel).performClick();
        assertEquals("接桩模式", text(R.id.btn_reprintpile));
        guide.findViewById(R.id.mbtnpileone).performClick();
        latestDialog(R.id.btn_tip_confirm).findViewById(R.id.btn_tip_confirm).performClick();
        assertEquals("喷浆模式", text(R.id.mbtnpileone));

        guide.findViewById(R.id.ll_strategy_guide_h).performClick();
        latestDialog(R.id.btn_tip_confirm).findViewById(R.id.btn_tip_confirm).performClick();
        // This fix is at B1's design position (X0 + 1.2, Y0 + 2.4) and draws the refused-start
        // toast. The next fix is 5 m south of A1, away from every pile.
        send(boardOut, fix(X0 + 1.2, Y0 + 2.4, 4, 0));
        assertEquals("请点击切换单打模式", toastAfter(() -> { }));
        send(boardOut, fix(X0 - 5, Y0, 4, 0));
        idleUntil(() -> text(R.id.mbtnpileone).equals("喷射模式"));
        assertEquals("喷射模式", text(R.id.mbtnpileone));
    }

    @Test
    public void fixedTrackBesideThePileGivesTheOffsets() throws Exception {
        openWithZone();
        PilePointModel a1 = CanBus.Instance().getStrategy().getDataSource().getPilesInZone().get(0);
        guide.selected(a1, null);
        // facing east, the pile 0.12 m east and 0.05 m north: 12 cm ahead, 5 cm to the left
        send(boardOut, fix(X0 - 0.05, Y0 - 0.12, 4, 90));
        idleUntil(() -> text(R.id.tv_front_guide).length() > 0);
        assertEquals("向左⬅ 5cm", text(R.id.tv_left_guide));
        assertEquals("向前⬆ 12cm", text(R.id.tv_front_guide));
    }

    private OutputStream openWithEncoder() throws Exception {
        ServerSocket encoder = new ServerSocket(0);
        config.setEncoderTrans(DeviceTransEnum.TCP);
        config.setEncoderSerial("127.0.0.1", encoder.getLocalPort(), 0);
        config.setEncoderType(4);
        openWithZone();
        encoder.setSoTimeout(5000);
        return encoder.accept().getOutputStream();
    }

    /**
     * Stands the rig by A1, starts the selected pile and drills it from 1 m to 2 m deep.
     */
    private void startAndDrill(OutputStream encoderOut) throws Exception {
        // The rig stands 1 cm north and 2 cm east of A1, so the guide shows offsets before start
        // is pressed.
        send(boardOut, fix(X0 + 0.01, Y0 + 0.02, 4, 0));
        idleUntil(() -> text(R.id.tv_front_guide).length() > 0);
        guide.findViewById(R.id.btn_startpiling_guide).performClick();
        idleUntil(() -> text(R.id.btn_startpiling_guide).equals("停止"));
        // A fresh fix after the start, followed by two depth readings 3.3 s apart: 19.0, then
        // 18.0.
        send(boardOut, fix(X0 + 0.01, Y0 + 0.02, 4, 0));
        Thread.sleep(300);
        send(encoderOut, String.format(Locale.US, DEPTH, 19.0));
        Thread.sleep(3300);
        send(encoderOut, String.format(Locale.US, DEPTH, 18.0));
        idleUntil(() -> text(R.id.tv_drillDepth_guide).startsWith("2.00"));
    }

    @Test
    public void pileIsStartedWorkedStoppedAndResumed() throws Exception {
        int broker = TestRig.freePort();
        // A broker on a free port plays the platform. The subscribed topic uses the product id
        // "pile" and the device name "rig01" set below.
        TestRig.startMosquitto(broker, null, null);
        MqttClient platform = new MqttClient("tcp://127.0.0.1:" + broker, "platform", new MemoryPersistence());
        platform.connect();
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        platform.subscribe("/pile/rig01/result", 1, (topic, message) -> results.add(new String(message.getPayload())));
        config.setIotTrans(DeviceTransEnum.MQTT);
        config.setIotSerial("127.0.0.1", broker);
        config.setIotProductId("pile");
        config.setIotDeviceName("rig01");
        config.setIotDevicePsk("key01");
        OutputStream encoderOut = openWithEncoder();

        PilePointModel a1 = CanBus.Instance().getStrategy().getDataSource().getPilesInZone().get(0);
        guide.selected(a1, null);
        startAndDrill(encoderOut);
        assertEquals("停止", text(R.id.btn_startpiling_guide));
        // The stored actual X should be the fix's X0 + 0.01, within 5 mm.
        assertEquals(X0 + 0.01, storedDouble("SELECT InfactX FROM PilePointModel WHERE UUID = 'Z1_A1'"), 0.005);
        assertEquals("2.00  (m)", text(R.id.tv_drillDepth_guide));
        assertEquals(1, stored("SELECT MAX(ABS(OffsetX)) < 0.5 FROM PilingProcessModel WHERE UUID = 'Z1_A1'"));

        guide.findViewById(R.id.btn_startpiling_guide).performClick();
        // Stopping is expected to publish, within 10 s, a result that names A1's UUID.
        assertTrue(results.poll(10, TimeUnit.SECONDS).contains("\"UUID\":\"Z1_A1\""));
        idleUntil(() -> text(R.id.btn_startpiling_guide).equals("开始") && text(R.id.tv_pilename_guide).isEmpty());
        assertEquals("", text(R.id.tv_pilename_guide));
        assertEquals(1, stored("SELECT IsFinish FROM PilePointModel WHERE UUID = 'Z1_A1'"));
        // The highest OrderNumber so far, so the test can check that resuming adds exactly one
        // more process row.
        int order = stored("SELECT MAX(OrderNumber) FROM PilingProcessModel WHERE UUID = 'Z1_A1'");

        guide.selected(a1, null);
        idleUntil(() -> !text(R.id.tv_pilename_guide).isEmpty());
        guide.findViewById(R.id.btn_startpiling_guide).performClick();
        idleUntil(() -> text(R.id.btn_startpiling_guide).equals("停止"));
        send(boardOut, fix(X0 + 0.01, Y0 + 0.02, 4, 0));
        Thread.sleep(3300);
        send(encoderOut, String.format(Locale.US, DEPTH, 18.0));
        // Polls up to 50 times at 100 ms, because the new row may appear only some time after the
        // depth reading.
        for (int i = 0; i < 50 && stored("SELECT MAX(OrderNumber) FROM PilingProcessModel WHERE UUID = 'Z1_A1'") == order; i++) {
            Thread.sleep(100);
        }
        assertEquals(order + 1, stored("SELECT MAX(OrderNumber) FROM PilingProcessModel WHERE UUID = 'Z1_A1'"));
        // The newest row's depth. stored reads it with getInt, so 2.0 becomes 2.
        assertEquals(2, stored("SELECT DrillingDepth FROM PilingProcessModel WHERE UUID = 'Z1_A1' ORDER BY OrderNumber DESC"));
        platform.disconnect();
    }

    @Test
    public void stoppedPileIsListedDrawnAndSkippedAsFinished() throws Exception {
        OutputStream encoderOut = openWithEncoder();
        guide.selected(CanBus.Instance().getStrategy().getDataSource().getPilesInZone().get(0), null);
        startAndDrill(encoderOut);
        guide.findViewById(R.id.btn_startpiling_guide).performClick();
        idleUntil(() -> text(R.id.btn_startpiling_guide).equals("开始") && text(R.id.tv_pilename_guide).isEmpty());
        settle();
        assertEquals(1, ((MapView) guide.findViewById(R.id.cfgmap_guide)).getMap().getPiles().get(0).getIsFinish());

        guide.findViewById(R.id.btn_pilelist_guide).performClick();
        ListView piles = latestDialog(R.id.lv_pile).findViewById(R.id.lv_pile);
        // The finished pile is listed with "已完成". Picking it shows a "警告" tip, and confirming that
        // tip still selects the pile.
        assertEquals("A1 1-1 已完成", piles.getAdapter().getItem(0));
        shadowOf(piles).performItemClick(0);
        Dialog warning = latestDialog(R.id.tv_tip_title);
        assertEquals("警告", ((TextView) warning.findViewById(R.id.tv_tip_title)).getText().toString());
        warning.findViewById(R.id.btn_tip_confirm).performClick();
        idleUntil(() -> !text(R.id.tv_pilename_guide).isEmpty());
        assertEquals("桩点：A1", text(R.id.tv_pilename_guide));

        guide.findViewById(R.id.ll_strategy_guide_h).performClick();
        latestDialog(R.id.btn_tip_confirm).findViewById(R.id.btn_tip_confirm).performClick();
        // A1 finished is passed over, so the next fix opens A2 (an opened A1 would be closed instead)
        send(boardOut, fix(X0, Y0, 4, 0) + fix(X0, Y0 + 1.2, 4, 0));
        idleUntil(() -> text(R.id.tv_pilename_guide).equals("桩点：A2"));
        assertEquals("桩点：A2", text(R.id.tv_pilename_guide));
    }

    private static double storedDouble(String sql) {
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE).rawQuery(sql, null)) {
            // Unlike stored, this has no fallback: an empty result makes getDouble throw.
            cursor.moveToFirst();
            return cursor.getDouble(0);
        }
    }

    @Test
    public void autoModeDownloadsTheRigsCellFromThePlatform() throws Exception {
        double[] known = {X0 + 200, Y0 + 200};
        // X0 + 200, Y0 + 200 is 3443700, 443700, so rid is "R3443-443". The JSON is keyed by that
        // rid and holds zone NET1, with pile C1 5 m east of the point.
        String rid = CutToRid.combine2Rid(known[0], known[1]);
        File data = File.createTempFile("platform", ".json");
        Files.write(data.toPath(), ("{\"" + rid + "\": [{\"siteIntervalId\": \"NET1\", \"pilingZoneName\": \"网络桩区\", \"list\": ["
                + "{\"UUID\": \"NET1_C1\", \"PileName\": \"C1\", \"DesignX\": " + known[0] + ", \"DesignY\": " + (known[1] + 5)
                + ", \"SiteIntervalId\": \"NET1\", \"Row\": 1, \"Sequence\": 1}]}]}").getBytes(StandardCharsets.UTF_8));
        int port = TestRig.freePort();
        // A stub platform script, served on a free port, reads that JSON; the upload transport is
        // pointed at it below.
        TestRig.startHost(port, "python3", "stubs/platform.py", String.valueOf(port), data.getPath());
        config.setUploadTrans(DeviceTransEnum.TCP);
        config.setUploadSerial("127.0.0.1", port);
        config.setAutoStrategy(true);
        openWithZone();

        // Before any fix, the list button only toasts "当前无卫星".
        assertEquals("当前无卫星", toastAfter(() -> guide.findViewById(R.id.btn_pilelist_guide).performClick()));
        send(boardOut, fix(known[0], known[1], 4, 0));
        settle();
        // With a fix inside the known cell, the download succeeds and C1 is stored under NET1.
        assertEquals("更新成功", toastAfter(() -> guide.findViewById(R.id.btn_pilelist_guide).performClick()));
        assertEquals(1, stored("SELECT COUNT(*) FROM PilePointModel WHERE SiteIntervalId = 'NET1'"));
        // 3 km south-west is 3440500, 440500, in cell "R3440-440". The JSON lacks that cell, so
        // the update is expected to fail.
        send(boardOut, fix(X0 - 3000, Y0 - 3000, 4, 0));
        settle();
        assertEquals("更新失败", toastAfter(() -> guide.findViewById(R.id.btn_pilelist_guide).performClick()));
    }

    @Test
    public void nightModeIsSavedAndTheAppRestarts() throws Exception {
        openWithZone();
        guide.findViewById(R.id.btn_night_guide).performClick();
        Dialog tip = latestDialog(R.id.btn_tip_confirm);
        // Confirming the night switch throws IllegalStateException. The test catches it, checks
        // that night mode was saved, and passes it to the default handler. The asserts after that
        // expect a scheduled restart alarm and a killed process.
        try {
            tip.findViewById(R.id.btn_tip_confirm).performClick();
            fail("the switch restarts the app by an exception");
        } catch (IllegalStateException restart) {
            assertTrue(config.getNight());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), restart);
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void menuOpensItsScreensAndExitEndsTheActivities() throws Exception {
        openWithZone();
        int[] entries = {R.id.btn_menu_project, R.id.btn_menu_import, R.id.btn_menu_calibration, R.id.btn_menu_setting, R.id.btn_menu_result};
        List<Class<?>> screens = Arrays.asList(ProjectManagerActivity.class, PileZoneManagerActivity.class,
                CalibrationActivity.class, SettingActivity.class, ResultQueryActivity.class);
        // entries and screens are paired by index. Each round reopens the menu and checks which
        // activity was started next.
        for (int i = 0; i < entries.length; i++) {
            guide.findViewById(R.id.btn_menu_guide).performClick();
            latestDialog(entries[i]).findViewById(entries[i]).performClick();
            assertEquals(screens.get(i).getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
        guide.findViewById(R.id.btn_menu_guide).performClick();
        // Exit asks for a second confirmation. After it, the activity should be finishing and the
        // process killed.
        latestDialog(R.id.btn_menu_exit).findViewById(R.id.btn_menu_exit).performClick();
        latestDialog(R.id.btn_tip_confirm).findViewById(R.id.btn_tip_confirm).performClick();
        idleUntil(guide::isFinishing);
        assertTrue(guide.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
