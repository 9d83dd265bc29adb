/*
 * Builds and upgrades the SQLite schema for user, system, site, piling-zone, pile,
 * drilling-process, result, terminal and machine records. createBaseTable runs nine CREATE TABLE
 * IF NOT EXISTS statements through the inherited execSQL. It then calls addSql, which reads the
 * stored table definitions through the inherited mDatebase handle and runs ALTER TABLE ADD for any
 * listed column not found. Last it inserts a default piling-zone row. The order matters: the
 * columns can only be added once their tables exist, and the insert needs PilingZoneModel.
 */
package com.tj.cn.baseframework.bus.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BaseDbComponent extends DbComponent {

    //用户表
    private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS  [UserModel] ([UserId] TEXT PRIMARY KEY NOT NULL,[UserName] TEXT,[UserPhone] TEXT);";
    //系统保存参数表
    private static final String CREATE_SYS_TABLE = "CREATE TABLE IF NOT EXISTS [SysModel]([RandomCode] TEXT PRIMARY KEY NOT NULL,[UserName] TEXT,[BidId] TEXT,[BidName] TEXT,[SiteId] TEXT,[SectName] TEXT,[AreaId] TEXT,[AreaName] TEXT,[SiteIntervalId] TEXT,[TerminalId] TEXT,[MachineId] TEXT,[Category] TEXT,[ProductKey] TEXT,[DeviceName] TEXT,[DeviceSecret] TEXT,[LoginTime] INTEGER,[State] INTEGER,[ProjectId] TEXT,[SiteTag] TEXT,[PileTag] TEXT);";
    //站点信息表
    private static final String CREATE_SITE_TABLE = "CREATE TABLE IF NOT EXISTS  [SiteModel] ([DbName] TEXT,[ZoneCode] TEXT,[AreaName] TEXT,[SiteCode] TEXT,[SiteStartMile] TEXT,[SiteEndMile] TEXT,[SiteCenterMile] TEXT,[AreaId] TEXT,[SiteId] TEXT,PRIMARY KEY(AreaId,SiteId));";
    //标段信息表
    private static final String CREATE_PILINGZONE_TABLE = "CREATE TABLE IF NOT EXISTS [PilingZoneModel]([SiteIntervalId] TEXT PRIMARY KEY NOT NULL,[SiteId] TEXT,[StartMile] TEXT,[EndMile] TEXT,[Length] REAL,[PileType] INTEGER,[MinLength] REAL,[MaxLength] REAL,[VSpacing] REAL,[HSpacing] REAL,[MakeType] INTEGER,[PileDiameter] INTEGER,[DesignNum] INTEGER,[Type] INTEGER,[PilingZoneName] TEXT);";
    //设计桩信息表
    private static final String CREATE_PILE_TABLE = "CREATE TABLE IF NOT EXISTS [PilePointModel] ([UUID] TEXT PRIMARY KEY NOT NULL,[PileName] TEXT,[DesignX] REAL,[DesignY] REAL,[DesignH] REAL,[DesignLength] REAL,[IsFinish] INTEGER,[InfactX] REAL,[InfactY] REAL,[InfactH] REAL,[PileDiameter] INTEGER,[Material] TEXT,[Row] INTEGER,[Sequence] INTEGER,[SiteIntervalId] TEXT,[MileValue] REAL,[DpLength] REAL,[CpLength] REAL,[IsFirst] INTEGER,[OldUUID] TEXT,[CooileTop] REAL,[TopHeight] REAL,[SiteId] TEXT,[AreaId] TEXT,[PilingZoneName] TEXT,[Rid] INTEGER);";
    //钻杆信息部分
    private static final String CREATE_PILING_TABLE = "CREATE TABLE IF NOT EXISTS [PilingProcessModel] ([Id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,[CurrentX] REAL,[CurrentY] REAL,[CurrentH] REAL,[DrillingDepth] REAL,[IsUp] INTEGER,[DrillingSpeed] REAL,[Electric] REAL,[Timetemp] INTEGER,[DegreeX] REAL,[DegreeY] REAL,[Verticality] REAL,[UUID] TEXT,[OffsetX] REAL,[OffsetY] REAL,[OrderNumber] INTEGER,[OffsetZ] REAL,[DataType] INTEGER,[PileName] TEXT,[HoldingElectric] TEXT,[CementVolume] REAL,[MinuteCementVolume] REAL,[LonAndLat] TEXT,[StirCount] INTEGER,[Pressure] REAL,[Density] REAL,[AxleNum] TEXT,[Weigh] REAL,[EmptyStirDepth] REAL,[WaterCementRatio] REAL,[StirringTime] INTEGER,[MachineId] INTEGER,[DesignDepth] REAL,[LinearMeterString] TEXT,[GpsQualitylnd1] INTEGER,[altGps] REAL,[Angle] REAL,[RotationAngle] REAL,[PileTopElevation] REAL,[InitialStirringdepth] REAL);";
    //成桩结果信息保存
    private static final String CREATE_RESULT_TABLE = "CREATE TABLE IF NOT EXISTS [ResultModel] ([PileNo] TEXT,[SinksTime] INTEGER,[SinkeTime] INTEGER,[LiftsTime] INTEGER,[LifteTime] INTEGER,[SinkaTime] INTEGER,[LiftaTime] INTEGER,[TimesTamp] INTEGER,[Avliftspd] REAL,[HoldingI] REAL,[PileDepth] REAL,[Remarks] TEXT,[Actualloc] TEXT,[Verticality] REAL,[Material] TEXT,[Status] TEXT,[PileDiameter] INTEGER,[HolePeople] TEXT,[HolePhone] TEXT,[PilePeople] TEXT,[PilePhone] TEXT,[DesignH] REAL,[TopHeight] REAL,[DesignL] REAL,[DpLength] REAL,[CpLength] REAL,[CooileTop] REAL,[dkname] TEXT,[MileValue] REAL,[UUID] TEXT,[IsUpload] INTEGER,[SiteIntervalId] TEXT,[Conclusion] TEXT,[SinkAvgCurrent] REAL,[PileDepthCount] INTEGER,[CurrentCount] INTEGER,[GeoCondition] TEXT,[Vendors] TEXT,[DllVer] TEXT,[DrillDiameter] INTEGER,[TerminalId] TEXT,[MachineId] TEXT,[Type] INTEGER,[HoleDeviationX] INTEGER,[HoleDeviationY] INTEGER,[OldUUID] TEXT,[Row] INTEGER,[Sequence] INTEGER,[Designloc] TEXT,[HoldingElectric] REAL,[CementVolume] REAL,[MinuteCementVolume] REAL,[LonAndLat] TEXT,[StirCount] INTEGER,[Pressure] REAL,[Density] REAL,[AxleNum] TEXT,[Weigh] REAL,[EmptyStirDepth] REAL,[WaterCementRatio] REAL,[LinearWeigh] TEXT ,[StirringTime] INTEGER,[PileTopElevation] REAL,[PileBottomElevation] REAL,[HeavyMixingLength] REAL,[Pilelength] REAL,PRIMARY KEY(UUID,TerminalId,MachineId))";

    //终端信息表
    private static final String CREATE_TERMINAL_TABLE = "CREATE TABLE IF NOT EXISTS [DeviceInfoModel] ([TerminalId] TEXT PRIMARY KEY NOT NULL,[Vendor] INTEGER,[TerminalCode] TEXT);";
    //设备机器表
    private static final String CREATE_MACHINE_TABLE = "CREATE TABLE IF NOT EXISTS [PipeMachine] ([MachineId] TEXT PRIMARY KEY NOT NULL,[MachineCode] TEXT,[MachineType] INTEGER,[MachineManufacturer] TEXT,[MachineDate] TEXT,[MachineModel] TEXT,[PipeDiameter] REAL,[ContactPerson] TEXT,[ContactPhone] TEXT,[CalibrationDate] TEXT,[CheckReport] TEXT,[CheckCycle] INTEGER,[PumpModel] TEXT,[PumpVendor] TEXT,[PumpNumber] TEXT,[DrillPower] INTEGER,[HoldingConi] REAL,[CavliftSpd] REAL,[TrsyRept] TEXT,[Type] INTEGER,[NextCalibrationDate] TEXT);";

    /**
     * Seeds the piling zone with SiteIntervalId 'Default', Type 0 and PileType 0; because
     * SiteIntervalId is the primary key, only one such row can exist.
     */
    private static final String CREATE_DEFAULT_PILINGZONE = "INSERT INTO [PilingZoneModel](SiteIntervalId,Type,PilingZoneName,PileType) VALUES ('Default',0,'点库',0)";

    /**
     * The key, path and file arguments go straight to DbComponent, which owns the database this
     * class writes to.
     */
    public BaseDbComponent(String key, String path, String file) {
        super(key, path, file);
    }

    @Override
    public void createBaseTable() {
        execSQL(CREATE_USER_TABLE);
        execSQL(CREATE_SYS_TABLE);
        execSQL(CREATE_SITE_TABLE);
        execSQL(CREATE_PILINGZONE_TABLE);
        execSQL(CREATE_PILE_TABLE);
        execSQL(CREATE_PILING_TABLE);
        execSQL(CREATE_RESULT_TABLE);
        execSQL(CREATE_TERMINAL_TABLE);
        execSQL(CREATE_MACHINE_TABLE);
        // CREATE TABLE IF NOT EXISTS leaves a table that already exists untouched, even if it has
        // fewer columns than the current statement. addSql therefore tops up such tables. On a
        // newly created database every column is already present, so none of its ALTERs run.
        addSql();
        execSQL(CREATE_DEFAULT_PILINGZONE);
    }

    private void addSql() {

        // Each block below follows the same rule: check the stored CREATE text, and add the column
        // with its SQL type only when the check returns false. Six columns go to
        // PilingProcessModel and four to ResultModel.
        boolean isCode = checkColumnExists2(mDatebase, "PilingProcessModel",
                "GpsQualitylnd1");
        if (!isCode) {
            String ADD_COLUMNS_CODE = "ALTER TABLE " + "PilingProcessModel"
                    + " ADD " + "GpsQualitylnd1" + " " + "INTEGER";
            execSQL(ADD_COLUMNS_CODE);

        }
        boolean isPileCode = checkColumnExists2(mDatebase, "PilingProcessModel",
                "altGps");
        if (!isPileCode) {
            String ADD_COLUMNS_PILECODE = "ALTER TABLE " + " PilingProcessModel"
                    + " ADD " + "altGps" + " " + "REAL";
            execSQL(ADD_COLUMNS_PILECODE);

        }
        boolean isLon = checkColumnExists2(mDatebase, "PilingProcessModel",
                "Angle");
        if (!isLon) {
            String ADD_COLUMNS_LON = "ALTER TABLE " + "PilingProcessModel"
                    + " ADD " + "Angle" + " " + "REAL";
            execSQL(ADD_COLUMNS_LON);

        }
        boolean iscLat = checkColumnExists2(mDatebase, "PilingProcessModel",
                "RotationAngle");
        if (!iscLat) {
            String ADD_COLUMNS_LAT = "ALTER TABLE " + "PilingProcessModel"
                    + " ADD " + " RotationAngle" + " " + "REAL";
            execSQL(ADD_COLUMNS_LAT);

        }
        boolean Pte = checkColumnExists2(mDatebase, "PilingProcessModel",
                "PileTopElevation");
        if (!Pte) {
            String ADD_PTE = "ALTER TABLE " + "PilingProcessModel"
                    + " ADD " + " PileTopElevation" + " " + "REAL";
            execSQL(ADD_PTE);

        }
        boolean InStr = checkColumnExists2(mDatebase, "PilingProcessModel",
                "InitialStirringdepth");
        if (!InStr) {
            String ADD_PTE = "ALTER TABLE " + "PilingProcessModel"
                    + " ADD " + " InitialStirringdepth" + " " + "REAL";
            execSQL(ADD_PTE);

        }
        // These four columns go to ResultModel in the same way. SQLite rewrites the sqlite_master
        // text after an ALTER TABLE ADD, so later runs find the column and skip the statement.
        boolean PileTopElevation = checkColumnExists2(mDatebase, "ResultModel",
                "PileTopElevation");
        if (!PileTopElevation) {
            String ADD_PileTopElevation = "ALTER TABLE " + "ResultModel"
                    + " ADD " + " PileTopElevation" + " " + "REAL";
            execSQL(ADD_PileTopElevation);

        }
        boolean PileBottomElevation = checkColumnExists2(mDatebase, "ResultModel",
                "PileBottomElevation");
        if (!PileBottomElevation) {
            String ADD_PileBottomElevation = "ALTER TABLE " + "ResultModel"
                    + " ADD " + " PileBottomElevation" + " " + "REAL";
            execSQL(ADD_PileBottomElevation);

        }
        boolean HeavyMixingLength = checkColumnExists2(mDatebase, "ResultModel",
                "HeavyMixingLength");
        if (!HeavyMixingLength) {
            String ADD_HeavyMixingLength = "ALTER TABLE " + "ResultModel"
                    + " ADD " + " HeavyMixingLength" + " " + "REAL";
            execSQL(ADD_HeavyMixingLength);

        }
        boolean Pilelength = checkColumnExists2(mDatebase, "ResultModel",
                "Pilelength");
        if (!Pilelength) {
            String ADD_PILEL = "ALTER TABLE " + "ResultModel"
                    + " ADD " + " Pilelength" + " " + "REAL";
            execSQL(ADD_PILEL);

        }
    }

    /**
     * Reports true when sqlite_master holds a row named tableName whose stored CREATE text
     * contains columnName anywhere. This is a text search, not a lookup of real column names.
     */
    private static boolean checkColumnExists2(SQLiteDatabase db, String tableName
            , String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            // 查询表结构的SQL语句
            String sql = "select * from sqlite_master where name = ? and sql like ?";

            // 执行查询
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName +
                    "%"});

            // 检查结果集是否有数据
            if (cursor != null && cursor.moveToFirst()) {
                // Any matching row is enough. A missing table gives no row and returns false, just
                // as a missing column does.
                result = true;
            }

        } catch (Exception e) {
            // A failed query is only printed and leaves result false, so addSql goes on to try the
            // ALTER for that column.
            System.out.print("checkColumnExists2..." + e.getMessage());
        } finally {
            // Closing in finally releases the cursor whether the query matched, found nothing or
            // threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
