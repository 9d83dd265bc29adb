/*
 * Wraps an AssemblyTrack built from the left and right piles, the operator's machine id, the
 * resume pack and pileOne, exposed as a public field for ProcessNode to bind. getReport reads a
 * pile's stored records in OrderNumber order and folds them into a ReportModel; it doesn't use the
 * assembly, so it still works after the shop is unbound.
 */
package com.tj.cn.baseframework.bus.process;

import android.database.Cursor;

import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bean.PilePackBean;
import com.tj.cn.baseframework.bus.sensor.base.ntp.NTP;
import com.tj.cn.baseframework.dao.impl.PilingProcessDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.vo.PileWorkStateEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pile being worked: its process, started from the pack of its last record.
 */
public class WorkShop {
    public AssemblyTrack assembly;

    public WorkShop(PilePointModel left, PilePointModel right, PilePackBean pack, int pileOne) {
        assembly = new AssemblyTrack(left, right, SysOperator.getMachineId(), pack, pileOne);
    }

    /**
     * The pile's result from its stored records: the deepest depth, the slurry of the last
     * record, the held and mean sinking currents, the mean lifting speed, and the times sinking
     * and lifting started and ended (lifting starts at the deepest record). The two ints, side and
     * pile mode, do not narrow the records: a pile's records are those of its UUID.
     */
    public ReportModel getReport(PilePointModel pile, int lr, int pileOne) {
        final List<PilingProcessModel> records = new ArrayList<>();
        SqlParam sqlParam = new SqlParam.Builder(PilingProcessModel.class)
                .selection("UUID = ?", new String[]{pile.getUUID()})
                .orderBy("OrderNumber ASC")
                .build();
        new PilingProcessDaoImpl().query(sqlParam, new QueryCallback() {
            @Override
            protected void queryReal(Cursor cursor) {
                PilingProcessModel model = new PilingProcessModel();
                model.fromDdCursor(cursor);
                records.add(model);
            }

            @Override
            protected void queryEmptyReal(String info) {
            }
        });

        ReportModel report = new ReportModel();
        report.setPileNo(pile.getPileName());
        report.setUUID(pile.getUUID());
        report.setSiteIntervalId(pile.getSiteIntervalId());
        report.setTerminalId(SysOperator.getTerminalId());
        report.setMachineId(SysOperator.getMachineId());
        report.setRow(pile.getRow());
        report.setSequence(pile.getSequence());
        report.setDesignL(pile.getDesignLength());
        report.setDesignH(pile.getDesignH());
        report.setDpLength(pile.getDpLength());
        // Locale.US keeps a decimal point whatever the device locale, and each value is rounded to
        // three places, so 12.3456 and 7 give 12.346,7.000.
        report.setActualloc(String.format(Locale.US, "%.3f,%.3f", pile.getInfactX(), pile.getInfactY()));
        report.setTimesTamp(NTP.currentTimeMillis());
        // With no records, only the pile and operator fields and the time are set; the measured
        // fields keep ReportModel's defaults.
        if (records.isEmpty()) {
            return report;
        }
        // Seeding with the first record and replacing only on a strictly greater depth keeps the
        // earliest of several records at the same maximum depth.
        PilingProcessModel deepest = records.get(0);
        float holding = 0;
        float sinkCurrent = 0;
        int sinking = 0;
        float liftSpeed = 0;
        int lifting = 0;
        for (PilingProcessModel record : records) {
            if (record.getDrillingDepth() > deepest.getDrillingDepth()) {
                deepest = record;
            }
            // Holding current is the maximum over all records, not a mean.
            holding = Math.max(holding, record.getHoldingElectric());
            // Any record whose IsUp isn't the DOWN state counts as lifting; down currents 10 and
            // 14 with lifting speeds 0.5, 0.7 and 0.9 give a sinking mean of 12 and a lifting mean
            // of 0.7.
            if (record.getIsUp() == PileWorkStateEnum.DOWN.getState()) {
                sinkCurrent += record.getElectric();
                sinking++;
            } else {
                liftSpeed += record.getDrillingSpeed();
                lifting++;
            }
        }
        PilingProcessModel last = records.get(records.size() - 1);
        report.setPileDrillDepth(deepest.getDrillingDepth());
        report.setCementVolume(last.getCementVolume());
        report.setHoldingI(holding);
        // The zero checks avoid dividing by zero when a pile has only sinking or only lifting
        // records; that mean is then 0.
        report.setSinkAvgCurrent(sinking == 0 ? 0 : sinkCurrent / sinking);
        report.setAvliftspd(lifting == 0 ? 0 : liftSpeed / lifting);
        // Sinking runs from the first record to the deepest, which also starts lifting, and
        // lifting ends at the last; with depths 0, 5, 12, 12, 3 the deepest is the third record.
        report.setSinksTime(records.get(0).getTimetemp());
        report.setSinkeTime(deepest.getTimetemp());
        report.setLiftsTime(deepest.getTimetemp());
        report.setLifteTime(last.getTimetemp());
        // The remaining fields come from the last record alone, as the pile's end state.
        report.setVerticality(last.getVerticality());
        report.setLonAndLat(last.getLonAndLat());
        report.setStirringTime(last.getStirringTime());
        report.setWeigh(last.getWeigh());
        report.setWaterCementRatio(last.getWaterCementRatio());
        report.setDensity(last.getDensity());
        return report;
    }
}
