/*
 * Robolectric tests of BaseDbComponent's schema handling on database files in the app's cache dir.
 * A fresh file must get every model table and exactly one default zone row even when opened twice,
 * and a file holding older, narrower tables must gain the newer columns while keeping its rows.
 * The strings helper runs raw SQL and collects one column from each row.
 */
package com.tj.cn.baseframework.bus.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tj.cn.baseframework.bus.base.ComponentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDbComponentTest {

    /**
     * Robolectric's cache dir for the app, the folder every database file in these tests is
     * created in.
     */
    private final String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();

    /**
     * Returns the column's values in cursor order, or an empty list when the query has no rows;
     * the cursor is closed even if reading throws.
     */
    private static List<String> strings(SQLiteDatabase db, String sql, int column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(column));
            }
        }
        return values;
    }

    @Test
    public void newDatabaseHasTheTablesAndTheDefaultZoneOnce() {
        // The first open creates the file; closing the handle lets the second open work on the
        // existing file.
        new BaseDbComponent(ComponentType.DB_BASE, dir, "new.db").mDatebase.close();
        // Opening again runs the default zone insert once more; its failure is only logged.
        SQLiteDatabase db = new BaseDbComponent(ComponentType.DB_BASE, dir, "new.db").mDatebase;

        List<String> tables = strings(db, "SELECT name FROM sqlite_master WHERE type='table'", 0);
        assertTrue(tables.containsAll(Arrays.asList("UserModel", "SysModel", "SiteModel",
                "PilingZoneModel", "PilePointModel", "PilingProcessModel", "ResultModel",
                "DeviceInfoModel", "PipeMachine")));
        assertEquals(Arrays.asList("点库"), strings(db,
                "SELECT PilingZoneName FROM PilingZoneModel WHERE SiteIntervalId='Default'", 0));
        // The component registers its handle, so DbComponent returns the database opened second,
        // not the closed first one.
        assertEquals(db, DbComponent.getDatabase(ComponentType.DB_BASE));
        db.close();
    }

    @Test
    public void olderTablesGetTheNewerColumnsAndKeepTheirRows() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, "old.db"), null);
        // Tables built by hand with only a few of the current columns, with one row each, as an
        // older database would hold them.
        old.execSQL("CREATE TABLE [PilingProcessModel] ([Id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,[UUID] TEXT,[DrillingDepth] REAL)");
        old.execSQL("CREATE TABLE [ResultModel] ([PileNo] TEXT,[UUID] TEXT,[TerminalId] TEXT,[MachineId] TEXT,PRIMARY KEY(UUID,TerminalId,MachineId))");
        old.execSQL("INSERT INTO PilingProcessModel(UUID,DrillingDepth) VALUES ('p1',3.5)");
        old.execSQL("INSERT INTO ResultModel(PileNo,UUID,TerminalId,MachineId) VALUES ('A1','p1','t','m')");
        old.close();

        SQLiteDatabase db = new BaseDbComponent(ComponentType.DB_BASE, dir, "old.db").mDatebase;

        assertTrue(strings(db, "PRAGMA table_info(PilingProcessModel)", 1).containsAll(Arrays.asList(
                "GpsQualitylnd1", "altGps", "Angle", "RotationAngle", "PileTopElevation", "InitialStirringdepth")));
        assertTrue(strings(db, "PRAGMA table_info(ResultModel)", 1).containsAll(Arrays.asList(
                "PileTopElevation", "PileBottomElevation", "HeavyMixingLength", "Pilelength")));
        // Rows written before the upgrade must still read back, including the original depth value
        // 3.5.
        assertEquals(Arrays.asList("p1"), strings(db, "SELECT UUID FROM PilingProcessModel WHERE DrillingDepth=3.5", 0));
        assertEquals(Arrays.asList("A1"), strings(db, "SELECT PileNo FROM ResultModel", 0));
        db.close();
    }
}
