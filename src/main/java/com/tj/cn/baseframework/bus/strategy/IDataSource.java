/*
 * Supplies the pile list the strategy searches, loaded either by zone or by grid cell.
 * PileDataSource implements it from the database.
 */
package com.tj.cn.baseframework.bus.strategy;

import com.tj.cn.baseframework.po.PilePointModel;

import java.util.List;

/**
 * The piles the rig works: those of the operator's current zone, or of one grid cell.
 */
public interface IDataSource {
    List<PilePointModel> getPilesInZone();

    /**
     * Loads the piles of grid cell (x, y) of CutToRid, in the background when async.
     */
    void loadAllData(boolean async, int x, int y);

    /**
     * Loads the piles of the zone in the background.
     */
    void asynLoadData(String siteIntervalId);
}
