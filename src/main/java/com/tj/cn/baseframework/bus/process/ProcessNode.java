/*
 * bindDataSource unbinds any earlier shop, then binds an observer under its own key that stores
 * each record and passes each record to show to the strategy, an optional extra observer under a
 * second key, and all the sources. unBindDataSource reverses this and does nothing when nothing is
 * bound. Both are synchronized, so a bind and an unbind never interleave.
 */
package com.tj.cn.baseframework.bus.process;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.dao.impl.PilingProcessDaoImpl;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;

/**
 * Runs the worked pile's process: binds its sources, stores each record and shows each one
 * through the strategy.
 */
public class ProcessNode {
    private static final String KEY = "ProcessNode";
    private static final String EXTRA_KEY = "ProcessNodeExtra";
    private WorkShop workShop;
    private boolean bound;

    /**
     * Starts the work shop's process; observer, when not null, gets its records too.
     */
    public synchronized void bindDataSource(WorkShop shop, ProcessTrackObserver observer) {
        // Unbinding first means starting a new pile detaches the old shop's sources and observers,
        // so two shops never feed records at once.
        unBindDataSource(null);
        workShop = shop;
        AssemblyTrack assembly = shop.assembly;
        assembly.bindProcessTrackObserver(KEY, new ProcessTrackObserver() {
            @Override
            public void processTrack(final PilingProcessModel model) {
                SqlParam sqlParam = new SqlParam.Builder(PilingProcessModel.class).build();
                new PilingProcessDaoImpl().insert(sqlParam, Strategy.REPLACE, position -> model.getContentValues());
            }

            @Override
            public void displayTrack(PilingProcessModel model, int lr) {
                CanBus.Instance().getStrategy().getStrategy().working(model, lr);
            }
        });
        // With a null observer nothing is bound under EXTRA_KEY.
        if (observer != null) {
            assembly.bindProcessTrackObserver(EXTRA_KEY, observer);
        }
        // Sources are bound after the observers, so the first record already finds them in place.
        bindSources(assembly, true);
        bound = true;
    }

    public synchronized void unBindDataSource(ProcessTrackObserver observer) {
        if (!bound) {
            return;
        }
        AssemblyTrack assembly = workShop.assembly;
        bindSources(assembly, false);
        assembly.unBindProcessTrackObserver(KEY);
        assembly.unBindProcessTrackObserver(EXTRA_KEY);
        bound = false;
    }

    private static void bindSources(AssemblyTrack assembly, boolean isConnect) {
        assembly.bindMouldComponent(isConnect);
        assembly.bindEncoder(isConnect);
        assembly.bindOutPutComponent(isConnect);
        assembly.bindElectric(isConnect);
        assembly.bindElectric2(isConnect);
        assembly.bindFlowMeter(isConnect);
        assembly.bindFlowMeter2(isConnect);
        assembly.bindPressure(isConnect);
    }

    /**
     * The work shop last bound; it stays after unbinding, for its result.
     */
    public synchronized WorkShop getWorkShop() {
        return workShop;
    }
}
