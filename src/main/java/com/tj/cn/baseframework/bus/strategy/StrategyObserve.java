/*
 * Callbacks that StrategySource sends: isHaveWorking for each track, working for each shown
 * record, and in auto mode selected followed by openWork, or closeWork, for a left and right pile
 * pair whose right pile may be null.
 */
package com.tj.cn.baseframework.bus.strategy;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;

/**
 * What the strategy tells the guide screen.
 */
public interface StrategyObserve extends Observer {
    void selected(PilePointModel modelleft, PilePointModel modelright);

    boolean openWork(PilePointModel modelleft, PilePointModel modelright);

    boolean closeWork(PilePointModel modelleft, PilePointModel modelright);

    void rotaryCar(double angle);

    void working(PilingProcessModel piling, int lr);

    void isHaveWorking(MouldTrack track);
}
