/*
 * Holds the operator and site fields in static strings. load reads the auto-download flag and the
 * SysModel row whose RandomCode is "operator", the setters change the fields in memory only, and
 * saveConfig writes all seven back under that same RandomCode. load and saveConfig are
 * synchronized on the class, the getters and setters are not. The database must be registered
 * under DB_BASE before load runs, as CanBus arranges at start.
 */
package com.tj.cn.baseframework.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;

/**
 * The operator and site context: the one row of table SysModel, loaded at start and saved by
 * saveConfig.
 */
public class SysOperator {
    /**
     * The RandomCode value of the one row that both load and saveConfig use.
     */
    private static final String RANDOM_CODE = "operator";
    /**
     * Whether piles are downloaded from the platform by grid cell (ConfigUtil's auto download).
     */
    public static boolean isAutoDownload;
    private static String UserName = "";
    private static String SiteId = "";
    private static String SectName = "";
    private static String AreaId = "";
    private static String SiteIntervalId = "";
    private static String TerminalId = "";
    private static String MachineId = "";

    private static SQLiteDatabase database() {
        return DbComponent.getDatabase(ComponentType.DB_BASE);
    }

    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // SQL NULL becomes the empty string, so a loaded field is never null.
        return value == null ? "" : value;
    }

    public static synchronized void load() {
        // Only the exact string "1" turns auto download on; anything else, null included, turns it
        // off.
        isAutoDownload = "1".equals(ConfigUtil.getInstance().getAutoDownload());
        // Every field is cleared first, so when no row exists the fields end empty instead of
        // keeping values from an earlier load.
        UserName = SiteId = SectName = AreaId = SiteIntervalId = TerminalId = MachineId = "";
        try (Cursor cursor = database().rawQuery("SELECT * FROM SysModel WHERE RandomCode = ?", new String[]{RANDOM_CODE})) {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                UserName = text(cursor, "UserName");
                SiteId = text(cursor, "SiteId");
                SectName = text(cursor, "SectName");
                AreaId = text(cursor, "AreaId");
                SiteIntervalId = text(cursor, "SiteIntervalId");
                TerminalId = text(cursor, "TerminalId");
                MachineId = text(cursor, "MachineId");
            }
        }
    }

    public static synchronized void saveConfig() {
        // Every field is written, so values changed through the setters since load are saved
        // together; a value set without saveConfig is overwritten by the next load.
        database().execSQL("INSERT OR REPLACE INTO SysModel(RandomCode, UserName, SiteId, SectName, AreaId, SiteIntervalId, TerminalId, MachineId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{RANDOM_CODE, UserName, SiteId, SectName, AreaId, SiteIntervalId, TerminalId, MachineId});
    }

    public static String getUserName() {
        return UserName;
    }

    public static void setUserName(String userName) {
        UserName = userName;
    }

    public static String getSiteId() {
        return SiteId;
    }

    public static String getSectName() {
        return SectName;
    }

    public static String getAreaId() {
        return AreaId;
    }

    public static void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public static void setSectName(String sectName) {
        SectName = sectName;
    }

    public static void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public static String getSiteIntervalId() {
        return SiteIntervalId;
    }

    public static void setSiteIntervalId(String siteIntervalId) {
        SiteIntervalId = siteIntervalId;
    }

    public static String getTerminalId() {
        return TerminalId;
    }

    public static String getMachineId() {
        return MachineId;
    }
}
