/*
 * Writes each pile result to the ResultModel table, marks its piles finished, reloads the zone
 * into the strategy's data source and publishes the result as JSON through the bus's SSM_IOT
 * sensor server. A result the server accepts gets IsUpload 1; one that fails stays 0 and is tried
 * again by uploadPending, which walks all stored results. Everything runs on the caller's thread
 * against the DB_BASE database.
 */
package com.tj.cn.baseframework.bus.iot;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.expand.iot.IotServer;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Pile results: stored as ResultModel rows, published to the IoT platform, and flagged uploaded
 * once the broker has them.
 */
public class IotComponent {
    private static final String TABLE = "ResultModel";
    private final Gson gson = new Gson();

    private static SQLiteDatabase database() {
        return DbComponent.getDatabase(ComponentType.DB_BASE);
    }

    /**
     * Stores the result, marks the pile (and the right pile of a pair) finished, loads the zone's
     * piles again for the list, the map and the strategy, and uploads the result; without an IoT
     * link the row stays pending. The right pile's slurry and the reprint tag are not part of the
     * result.
     */
    public void uploadResult(ReportModel report, PilePointModel pile, PilePointModel right, float rightVolume, int reprintTag) {
        // With CONFLICT_REPLACE, a row that clashes with a unique constraint of the table replaces
        // the stored one instead of failing the insert.
        database().insertWithOnConflict(TABLE, null, report.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        finish(pile);
        if (right != null) {
            finish(right);
        }
        // The reload is keyed by the operator's current zone, not by the pile's own
        // SiteIntervalId.
        CanBus.Instance().getStrategy().getDataSource().asynLoadData(SysOperator.getSiteIntervalId());
        upload(report);
    }

    private static void finish(final PilePointModel pile) {
        // The caller's object is marked as well as its row, so it shows finished without a reload;
        // the update writes all of the pile's content values where the UUID matches.
        pile.setIsFinish(PileFinishStateEnum.FINISH.getMode());
        SqlParam sqlParam = new SqlParam.Builder(PilePointModel.class)
                .selection("UUID = ?", new String[]{pile.getUUID()})
                .build();
        new PilePointDaoImpl().update(sqlParam, position -> pile.getContentValues());
    }

    private boolean upload(ReportModel report) {
        SensorServer<?, ?> server = CanBus.Instance().getSsm().get("SSM_IOT");
        // A missing server, a server of another type, or a failed publish all return false and
        // leave the row pending.
        if (!(server instanceof IotServer) || !((IotServer) server).publishResult(gson.toJson(report))) {
            return false;
        }
        ContentValues uploaded = new ContentValues();
        uploaded.put("IsUpload", 1);
        // Only the row matching UUID, terminal and machine is flagged, so the same pile UUID
        // stored for another terminal or machine stays pending.
        database().update(TABLE, uploaded, "UUID = ? AND TerminalId = ? AND MachineId = ?",
                new String[]{report.getUUID(), report.getTerminalId(), report.getMachineId()});
        return true;
    }

    /**
     * Uploads every pending result; how many the broker took.
     */
    public int uploadPending() {
        int uploaded = 0;
        for (ReportModel report : queryResults()) {
            // IsUpload is checked first, so rows already sent are skipped; with three rows of
            // which one is uploaded and one fails to publish, the count is 1.
            if (report.getIsUpload() == 0 && upload(report)) {
                uploaded++;
            }
        }
        return uploaded;
    }

    /**
     * The stored results, newest first.
     */
    public List<ReportModel> queryResults() {
        List<ReportModel> results = new ArrayList<>();
        try (Cursor cursor = database().query(TABLE, null, null, null, null, null, "TimesTamp DESC")) {
            while (cursor.moveToNext()) {
                ReportModel report = new ReportModel();
                report.fromDdCursor(cursor);
                results.add(report);
            }
        }
        return results;
    }
}
