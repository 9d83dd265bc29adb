/*
 * Drives WorkShop through the process node of a live CanBus whose board, length encoder, electric
 * meter and flow meter are loopback sockets the test writes to or answers as Modbus devices. One
 * test works a pile and checks the stored record's depth, electric, cement and elevation values
 * and that unbinding stops further records; one holds a self-reporting length encoder past design
 * depth and checks stirring time; one checks the report built from stored records. Settings are
 * always written before CanBus.Instance(), since the bus opens its sensors from them.
 */
package com.tj.cn.baseframework.bus.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bean.PilePackBean;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.strategy.StrategyObserve;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.dao.impl.PilingProcessDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pile worked through the process node, the rig's devices being sockets the test serves.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessNodeTest {
    /**
     * The altitude is the only variable field; the first test also sends this sentence to the
     * encoder socket, where its altitude enters the depth.
     */
    private static final String GGA = "$GNGGA,023042.00,3106.50000,N,12130.00000,E,4,21,0.6,%.3f,M,8.1,M,1.0,0000*6B\r\n";

    @Before
    public void setUp() throws Exception {
        TestRig.resetBus();
        TestRig.resetConfig();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    /**
     * Stores pile P-1 with a 12 m design length using Strategy.REPLACE and returns it for building
     * a WorkShop.
     */
    private static PilePointModel storedPile() {
        PilePointModel pile = new PilePointModel();
        pile.setUUID("P-1");
        pile.setPileName("A1");
        pile.setDpLength(12f);
        new PilePointDaoImpl().insertAll(new SqlParam.Builder(PilePointModel.class).build(), Strategy.REPLACE,
                Collections.singletonList(pile));
        return pile;
    }

    /**
     * Counts every process record in the table, whatever its pile.
     */
    private static int rows() {
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE)
                .rawQuery("SELECT COUNT(*) FROM PilingProcessModel", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static PilingProcessModel firstRecord() {
        // The callback copies the matching row into the record; when nothing matches, the empty
        // callback leaves the record at its defaults.
        SqlParam first = new SqlParam.Builder(PilingProcessModel.class).selection("UUID = ?", new String[]{"P-1"}).build();
        PilingProcessModel record = new PilingProcessModel();
        new PilingProcessDaoImpl().query(first, new QueryCallback() {
            protected void queryReal(Cursor cursor) { record.fromDdCursor(cursor); }
            protected void queryEmptyReal(String info) {}
        });
        return record;
    }

    /**
     * Polls every 50 ms until the counter reaches count, giving up silently after about 5 s.
     */
    private static void waitFor(AtomicInteger served, int count) throws InterruptedException {
        for (int i = 0; served.get() < count && i < 100; i++) Thread.sleep(50);
    }

    @Test
    public void workedPileStoresAndShowsItsRecordsUntilUnbound() throws Exception {
        ServerSocket board = new ServerSocket(0);
        ServerSocket encoder = new ServerSocket(0);
        ServerSocket electric = new ServerSocket(0);
        ServerSocket flow = new ServerSocket(0);
        ConfigUtil config = ConfigUtil.getInstance();
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        config.setEncoderTrans(DeviceTransEnum.TCP);
        config.setEncoderSerial("127.0.0.1", encoder.getLocalPort(), 0);
        config.setEncoderType(4);
        config.setElectricTrans(DeviceTransEnum.TCP);
        config.setElectricSerial("127.0.0.1", electric.getLocalPort(), 0);
        config.setFlowMeterTrans(DeviceTransEnum.TCP);
        config.setFlowMeterIp("127.0.0.1", flow.getLocalPort());
        // Clearance 1.5 and run of steel 2.0 are the offsets in the depth check further down.
        config.setEetterrain_clearance(1.5f);
        config.setRunOfSteel(2f);
        AtomicInteger small = new AtomicInteger();
        AtomicInteger served = new AtomicInteger();
        // The electric meter always answers 456; the record is expected to hold 45.
        TestRig.modbusMeter(electric, request -> new int[]{456});
        TestRig.modbusMeter(flow, request -> {
            // request[5] is the low byte of the register count in a Modbus read request;
            // two-register reads get zeros and are not counted, every other read counts as served
            // and gets the current value of small.
            if (request[5] == 2) return new int[]{0, 0};
            served.incrementAndGet();
            return new int[]{small.get()};
        });

        CanBus bus = CanBus.Instance();
        BlockingQueue<Object> shown = new LinkedBlockingQueue<>();
        // The queue mixes the tracks from isHaveWorking with the lr value from working, so each
        // poll checks which kind arrived.
        bus.getStrategy().getStrategy().bindObserver("test", new StrategyObserve() {
            public void selected(PilePointModel l, PilePointModel r) {}
            public boolean openWork(PilePointModel l, PilePointModel r) { return true; }
            public boolean closeWork(PilePointModel l, PilePointModel r) { return true; }
            public void rotaryCar(double angle) {}
            public void working(PilingProcessModel piling, int lr) { shown.add(lr); }
            public void isHaveWorking(MouldTrack track) { shown.add(track); }
        });
        board.setSoTimeout(5000);
        encoder.setSoTimeout(5000);
        OutputStream boardOut = board.accept().getOutputStream();
        OutputStream encoderOut = encoder.accept().getOutputStream();
        // The WorkShop is built only after both device connections are accepted, then bound as the
        // process node's data source.
        WorkShop workShop = new WorkShop(storedPile(), null, new PilePackBean(), 1);
        long started = System.currentTimeMillis();
        bus.getProcess().bindDataSource(workShop, null);
        workShop.assembly.setWorter(1);

        // First board fix at altitude 20.0, which must reach the strategy observer as a MouldTrack
        // within 5 s.
        boardOut.write(String.format(GGA, 20.0).getBytes(StandardCharsets.US_ASCII));
        assertTrue(shown.poll(5, TimeUnit.SECONDS) instanceof MouldTrack);
        Thread.sleep(300); // the assembly, bound after the strategy, gets the same track next
        encoderOut.write(String.format(GGA, 19.0).getBytes(StandardCharsets.US_ASCII));
        // The flow value moves from 100 to 150, each held until the meter has served one more
        // counted read; 150 - 100 = 50 is the cement volume the record must show.
        small.set(100);
        waitFor(served, served.get() + 1);
        small.set(150);
        waitFor(served, served.get() + 1);
        Thread.sleep(200);
        // Keeps the final encoder fix at least 3.3 s after binding, however long the earlier waits
        // took.
        Thread.sleep(Math.max(0, started + 3300 - System.currentTimeMillis()));
        // Encoder altitude 18.0 is the reading in the depth formula below; the working
        // notification must then arrive with lr 1.
        encoderOut.write(String.format(GGA, 18.0).getBytes(StandardCharsets.US_ASCII));
        assertEquals(1, shown.poll(5, TimeUnit.SECONDS));

        PilingProcessModel record = firstRecord();
        assertEquals(1, record.getOrderNumber());
        // (20.0 - 1.5 clearance) - (18.0 - 2.0 run of steel)
        assertEquals(2.5f, record.getDrillingDepth(), 1e-3);
        assertEquals(45f, record.getElectric(), 1e-3);
        assertEquals(50f, record.getCementVolume(), 1e-3);
        // the ground under the rig (20.0 - 1.5 clearance) and the measured verticality
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE)
                .rawQuery("SELECT PileTopElevation FROM PilingProcessModel WHERE OrderNumber = 1", null)) {
            cursor.moveToFirst();
            assertEquals(18.5f, cursor.getFloat(0), 1e-3);
        }
        // No inclinometer is set in this test, and verticality is expected to be exactly 0.
        assertEquals(0f, record.getVerticality(), 0f);

        // After unbinding, a further encoder fix more than 3 s later must not add a second record.
        bus.getProcess().unBindDataSource(null);
        Thread.sleep(3200);
        encoderOut.write(String.format(GGA, 17.0).getBytes(StandardCharsets.US_ASCII));
        Thread.sleep(500);
        assertEquals(1, rows());
    }

    /**
     * A length encoder that reports on its own, several times a second, with the drill held at
     * design depth: the stirring time of the record counts every gap.
     */
    @Test
    public void lengthReadingsAtDesignDepthAddUpStirringTime() throws Exception {
        ServerSocket board = new ServerSocket(0);
        ServerSocket encoder = new ServerSocket(0);
        ConfigUtil config = ConfigUtil.getInstance();
        config.setGnssTrans(DeviceTransEnum.TCP);
        config.setGnssSerial("127.0.0.1", board.getLocalPort(), 0);
        config.setEncoderTrans(DeviceTransEnum.TCP);
        config.setEncoderSerial("127.0.0.1", encoder.getLocalPort(), 0);
        // Encoder type 0, self-reporting, 0.01 m per unit, so the value 1300 reads as 1300 × 0.01
        // = 13 m.
        config.setEncoderType(0);
        config.setEncoderActive(1);
        config.setEncoderUnit(0.01f);
        CanBus bus = CanBus.Instance();
        board.setSoTimeout(5000);
        encoder.setSoTimeout(5000);
        OutputStream boardOut = board.accept().getOutputStream();
        OutputStream encoderOut = encoder.accept().getOutputStream();
        WorkShop workShop = new WorkShop(storedPile(), null, new PilePackBean(), 1);
        bus.getProcess().bindDataSource(workShop, null);
        boardOut.write(String.format(GGA, 20.0).getBytes(StandardCharsets.US_ASCII));
        Thread.sleep(300);

        // Sends the length up to 14 times, 300 ms apart, about 4.2 s in all, stopping as soon as a
        // process record exists.
        for (int i = 0; i < 14 && rows() == 0; i++) {
            // modbusReply reads only the address byte of the request, here 1; the value 1300 sits
            // in the second register.
            encoderOut.write(TestRig.modbusReply(new byte[]{1}, 0, 1300)); // 13 m, past the 12 m design
            Thread.sleep(300);
        }
        PilingProcessModel record = firstRecord();
        assertEquals(13f, record.getDrillingDepth(), 1e-3);
        // The message shows the actual stirring time if it stays under 2.
        assertTrue(String.valueOf(record.getStirringTime()), record.getStirringTime() >= 2);
    }

    @Test
    public void reportSumsTheStoredRecords() throws Exception {
        CanBus.Instance();
        PilePointModel pile = storedPile();
        // Depth and cement volume per record: the report must give 3.5, the greatest depth though
        // not the last, and 42, which is both the last and the greatest volume.
        float[][] records = {{1.0f, 10f}, {3.5f, 30f}, {2.0f, 42f}};
        for (int i = 0; i < records.length; i++) {
            PilingProcessModel record = new PilingProcessModel();
            record.setUUID("P-1");
            record.setOrderNumber(i + 1);
            record.setDrillingDepth(records[i][0]);
            record.setCementVolume(records[i][1]);
            // Each record goes in with REPLACE under pile P-1, with order numbers 1 to 3.
            new PilingProcessDaoImpl().insert(new SqlParam.Builder(PilingProcessModel.class).build(), Strategy.REPLACE,
                    position -> record.getContentValues());
        }
        ReportModel report = new WorkShop(pile, null, new PilePackBean(), 1).getReport(pile, 1, 1);
        assertEquals(3.5f, report.getPileDrillDepth(), 1e-6);
        assertEquals(42f, report.getCementVolume(), 1e-6);
    }
}
