/*
 * Owns one PileDataSource and the StrategySource built on it, and feeds mould tracks into the
 * strategy once started. Mode switches go through setAuto, which also clears any selected pair.
 */
package com.tj.cn.baseframework.bus.strategy;

import com.tj.cn.baseframework.bus.mould.MouldComponent;
import com.tj.cn.baseframework.bus.mould.MouldObserver;
import com.tj.cn.baseframework.bus.mould.MouldTrack;

/**
 * The strategy and its piles. Switching between auto and manual keeps the observers.
 */
public class StrategyNode {
    private final PileDataSource dataSource = new PileDataSource();
    private final StrategySource strategy = new StrategySource(dataSource);

    public StrategySource getStrategy() {
        return strategy;
    }

    public IDataSource getDataSource() {
        return dataSource;
    }

    public void registerAuto() {
        strategy.setAuto(true);
    }

    public void registeManual() {
        strategy.setAuto(false);
    }

    /**
     * Binds under the key StrategyNode, so every mould track reaches strategy.track on the mould's
     * notifying thread.
     */
    public void start(MouldComponent mould) {
        mould.bindSubject("StrategyNode", new MouldObserver() {
            @Override
            public void mouldTrackNotify(MouldTrack track) {
                strategy.track(track);
            }
        });
    }
}
