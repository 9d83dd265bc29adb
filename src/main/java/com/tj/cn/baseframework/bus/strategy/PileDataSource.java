/*
 * Caches one pile list from the database and replaces it whole on each load. When nothing is
 * cached, getPilesInZone loads the operator's zone and hands callers a copy. The two load methods
 * swap in a zone or grid cell result, on a background thread when asked. All paths share the
 * private load helper, which runs the DAO query and sorts rows by Row, then Sequence.
 */
package com.tj.cn.baseframework.bus.strategy;

import android.database.Cursor;

import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.utils.geo.CutToRid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The piles from the database, held until the next load. Until a load, the operator's zone is
 * loaded on first use.
 */
public class PileDataSource implements IDataSource {
    /**
     * Volatile so that a list written by a loader thread is seen by readers; it is only replaced,
     * never changed, and null means nothing has been loaded yet.
     */
    private volatile List<PilePointModel> piles;

    @Override
    public List<PilePointModel> getPilesInZone() {
        List<PilePointModel> loaded = piles;
        if (loaded == null) {
            loaded = load("SiteIntervalId = ?", SysOperator.getSiteIntervalId());
            piles = loaded;
        }
        // A mutable copy, so callers can change it without touching the cache.
        return new ArrayList<>(loaded);
    }

    @Override
    public void loadAllData(boolean async, int x, int y) {
        // Half-open cell bounds: with a cell size of 100, x = 2 selects 200 <= DesignX < 300, and
        // y works the same way on DesignY.
        Runnable load = () -> piles = load("DesignX >= ? AND DesignX < ? AND DesignY >= ? AND DesignY < ?",
                String.valueOf((long) x * CutToRid.CELL), String.valueOf((long) (x + 1) * CutToRid.CELL),
                String.valueOf((long) y * CutToRid.CELL), String.valueOf((long) (y + 1) * CutToRid.CELL));
        if (async) {
            // The previous list stays visible until the thread finishes and assigns the new one.
            new Thread(load, "loadAllData").start();
        } else {
            load.run();
        }
    }

    @Override
    public void asynLoadData(final String siteIntervalId) {
        // The zone load always runs on a new thread, and the cache keeps the old list until it
        // completes.
        new Thread(() -> piles = load("SiteIntervalId = ?", siteIntervalId), "asynLoadData").start();
    }

    private static List<PilePointModel> load(String selection, String... args) {
        final List<PilePointModel> result = new ArrayList<>();
        // The Row, Sequence order decides which pile StrategySource finds first when several lie
        // within reach.
        SqlParam sqlParam = new SqlParam.Builder(PilePointModel.class)
                .selection(selection, args)
                .orderBy("Row, Sequence")
                .build();
        new PilePointDaoImpl().query(sqlParam, new QueryCallback() {
            @Override
            protected void queryReal(Cursor cursor) {
                PilePointModel pile = new PilePointModel();
                pile.fromDdCursor(cursor);
                result.add(pile);
            }

            // When no rows match, the result stays empty.
            @Override
            protected void queryEmptyReal(String info) {
            }
        });
        // Returns whatever the callback has added by the time query returns, wrapped read-only.
        return Collections.unmodifiableList(result);
    }
}
