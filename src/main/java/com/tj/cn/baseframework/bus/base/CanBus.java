/*
 * Builds the single bus lazily: Instance is synchronized, so the first caller on any thread
 * creates and starts it once. Field initializers create every node, wiring TrackNode to the
 * strategy's data source and the mould component; start then opens the database, loads the
 * operator row, opens the sensors and starts the mould and strategy nodes in that order, since
 * each step needs the one before.
 */
package com.tj.cn.baseframework.bus.base;

import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.db.BaseDbComponent;
import com.tj.cn.baseframework.bus.iot.IotNode;
import com.tj.cn.baseframework.bus.mould.MouldNode;
import com.tj.cn.baseframework.bus.process.ProcessNode;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.strategy.StrategyNode;
import com.tj.cn.baseframework.bus.track.TrackComponent;
import com.tj.cn.baseframework.bus.track.TrackNode;
import com.tj.cn.commonutils.utils.fileHelper.FileUtil;

/**
 * The bus: one instance of each node, built and started on first use. Nodes are started once
 * the bus is reachable, so a node may look the others up while it starts.
 */
public class CanBus {
    public static final String DB_FILE = "RootedPile.db";
    private static CanBus instance;

    private final SsmNode ssm = new SsmNode();
    private final MouldNode mould = new MouldNode();
    private final StrategyNode strategy = new StrategyNode();
    private final ProcessNode process = new ProcessNode();
    private final IotNode iot = new IotNode();
    private final TrackNode track = new TrackNode(new TrackComponent(strategy.getDataSource(), mould.getMould()));

    private CanBus() {
    }

    public static synchronized CanBus Instance() {
        if (instance == null) {
            // instance is assigned before start runs, so a node that calls Instance while starting
            // gets this bus instead of building a second one; the class lock is reentrant, so such
            // a call on the same thread doesn't block.
            instance = new CanBus();
            instance.start();
        }
        return instance;
    }

    private void start() {
        new BaseDbComponent(ComponentType.DB_BASE, FileUtil.getAppDir().getPath(), DB_FILE);
        SysOperator.load();
        ssm.openSensors();
        mould.start(ssm);
        strategy.start(mould.getMould());
    }

    public SsmNode getSsm() {
        return ssm;
    }

    public MouldNode getMould() {
        return mould;
    }

    public StrategyNode getStrategy() {
        return strategy;
    }

    public ProcessNode getProcess() {
        return process;
    }

    public IotNode getIot() {
        return iot;
    }

    public TrackNode getTrack() {
        return track;
    }
}
