/*
 * Sends a finished pile's result through IotComponent to a local MQTT broker and checks both the
 * published message and the database flags. startPlatform starts mosquitto on the port chosen in
 * setUp, connects a "platform" client to the result topic and queues every payload in published.
 * finishedPile inserts the pile, builds its report through WorkShop and passes it to uploadResult.
 * stored() reads a single integer back from the base database. The IoT transport must be MQTT and
 * connected before the upload for the result to be sent at once; otherwise it stays stored with
 * IsUpload 0, which the second test relies on.
 */
package com.fenrania.rootedpile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.fenrania.rootedpile.R;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bean.PilePackBean;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.bus.process.WorkShop;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A finished pile's result through IotComponent to a mosquitto the test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultUploadTest {
    /**
     * Filled from the MQTT client's callback thread; the blocking queue lets a test wait with a
     * timeout.
     */
    private final BlockingQueue<String> published = new LinkedBlockingQueue<>();
    private int port;
    private MqttClient platform;

    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
        // The IoT settings are written before any bus is created in this test.
        port = TestRig.freePort();
        ConfigUtil config = ConfigUtil.getInstance();
        config.setIotSerial("127.0.0.1", port);
        config.setIotProductId("pile");
        config.setIotDeviceName("rig01");
        config.setIotDevicePsk("key01");
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
        // platform stays null when a test never started the broker.
        if (platform != null) platform.disconnect();
        TestRig.stopHosts();
    }

    private void startPlatform() throws Exception {
        TestRig.startMosquitto(port, null, null);
        platform = new MqttClient("tcp://127.0.0.1:" + port, "platform", new MemoryPersistence());
        platform.connect();
        // The topic is built from the product id "pile" and device name "rig01" set in setUp,
        // subscribed at QoS 1.
        platform.subscribe("/pile/rig01/result", 1, (topic, message) -> published.add(new String(message.getPayload())));
    }

    private static void awaitIot() throws Exception {
        // Waits up to ten seconds (100 × 100 ms) for the first SSM_IOT device to connect, and
        // returns quietly on timeout so the later poll is what fails.
        for (int i = 0; i < 100 && !CanBus.Instance().getSsm().get("SSM_IOT").getDevices().get(0).getConnection().isConnected(); i++) {
            Thread.sleep(100);
        }
    }

    private static PilePointModel finishedPile() {
        PilePointModel pile = new PilePointModel();
        pile.setUUID("P-7");
        pile.setPileName("B7");
        // The pile row with UUID P-7 must exist so the upload can mark it finished; REPLACE
        // overwrites an earlier row with the same key.
        new PilePointDaoImpl().insertAll(new SqlParam.Builder(PilePointModel.class).build(), Strategy.REPLACE,
                Collections.singletonList(pile));
        ReportModel report = new WorkShop(pile, null, new PilePackBean(), 1).getReport(pile, 1, 1);
        CanBus.Instance().getIot().getIotComponent().uploadResult(report, pile, null, 0f, 0);
        return pile;
    }

    private static int stored(String sql) {
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE).rawQuery(sql, null)) {
            // -1 means no row, which keeps it distinct from the flag values 0 and 1.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void resultIsPublishedStoredUploadedAndThePileFinished() throws Exception {
        startPlatform();
        // No bus exists yet, so the first CanBus.Instance() call inside awaitIot builds the IoT
        // server with MQTT already set.
        ConfigUtil.getInstance().setIotTrans(DeviceTransEnum.MQTT);
        awaitIot();
        finishedPile();
        // poll returns null after five seconds, and calling contains on it then throws and fails
        // the test.
        assertTrue(published.poll(5, TimeUnit.SECONDS).contains("\"PileNo\":\"B7\""));
        assertEquals(1, stored("SELECT IsUpload FROM ResultModel WHERE UUID = 'P-7'"));
        assertEquals(1, stored("SELECT IsFinish FROM PilePointModel WHERE UUID = 'P-7'"));
    }

    @Test
    public void pendingResultIsUploadedFromTheResultScreen() throws Exception {
        // The bus is built while the IoT transport still has its reset value, so the upload finds
        // no connection and the result is kept with IsUpload 0.
        CanBus.Instance();
        finishedPile();
        assertEquals(0, stored("SELECT IsUpload FROM ResultModel WHERE UUID = 'P-7'"));

        startPlatform();
        ConfigUtil.getInstance().setIotTrans(DeviceTransEnum.MQTT);
        // The bus already exists, so after switching to MQTT the IoT server is initialised again
        // explicitly.
        CanBus.Instance().getSsm().initIotServer();
        awaitIot();
        ResultQueryActivity screen = Robolectric.buildActivity(ResultQueryActivity.class).setup().get();
        screen.findViewById(R.id.btn_upload_result).performClick();
        assertTrue(published.poll(5, TimeUnit.SECONDS).contains("\"UUID\":\"P-7\""));
        // The upload flag is written off the main thread, so this polls for up to five seconds.
        for (int i = 0; i < 50 && stored("SELECT IsUpload FROM ResultModel WHERE UUID = 'P-7'") != 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, stored("SELECT IsUpload FROM ResultModel WHERE UUID = 'P-7'"));
        // Gives the screen's refresh time to post, then drains the looper so the first row carries
        // the uploaded label.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(((android.widget.ListView) screen.findViewById(R.id.lv_result)).getAdapter().getItem(0)).contains("已上传"));
    }
}
