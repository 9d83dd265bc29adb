/*
 * Checks that the auto strategy, fed tracks one at a time, skips finished piles and picks the near
 * unfinished one. It opens that pile once when the track quality is right and closes it when the
 * track moves away. The zone is set and the piles are inserted before registerAuto is called. A
 * recording observer turns each callback into one line of told, and the asserts compare those
 * lines in order.
 */
package com.tj.cn.baseframework.bus.strategy;

import static org.junit.Assert.assertEquals;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The auto strategy over the piles of the operator's zone.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategySourceTest {
    /**
     * Log of observer calls in call order. JUnit makes a new instance for each test, so the log
     * always starts empty.
     */
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh bus and default config, so the strategy node and its
        // settings don't carry over from another test.
        TestRig.resetBus();
        TestRig.resetConfig();
    }

    @After
    public void tearDown() throws Exception {
        TestRig.resetBus();
    }

    /**
     * All piles share row 1, Y 500000 and zone Z1, so only X, sequence and finished (1 done, 0
     * not) set them apart.
     */
    private static PilePointModel pile(String uuid, double x, int sequence, int finished) {
        PilePointModel pile = new PilePointModel();
        pile.setUUID(uuid);
        pile.setDesignX(x);
        pile.setDesignY(500000);
        pile.setRow(1);
        pile.setSequence(sequence);
        pile.setIsFinish(finished);
        pile.setSiteIntervalId("Z1");
        return pile;
    }

    /**
     * The track lies 0.1 off the pile line, so its distance to a pile is close to the X gap.
     * Quality is the eighth argument, the only one the test varies (4 or 5).
     */
    private static MouldTrack track(double x, int quality) {
        return new MouldTrack(x, 500000.1, 10, 0, 0, 0, 0, quality, 10);
    }

    @Test
    public void fixedTrackNearAnUnfinishedPileOpensItOnceAndLeavingClosesIt() throws Exception {
        StrategyNode node = CanBus.Instance().getStrategy();
        // Matches the Z1 site interval id that every inserted pile carries.
        SysOperator.setSiteIntervalId("Z1");
        // Three piles 1.2 apart in X: done (finished) at 100, open at 101.2 and next at 102.4,
        // with sequences 1 to 3.
        new PilePointDaoImpl().insertAll(new SqlParam.Builder(PilePointModel.class).build(), Strategy.REPLACE,
                Arrays.asList(pile("done", 100, 1, 1), pile("open", 101.2, 2, 0), pile("next", 102.4, 3, 0)));
        node.registerAuto();
        StrategySource strategy = node.getStrategy();
        // Open and close both return true, so the strategy is told each request went through.
        strategy.bindObserver("test", new StrategyObserve() {
            public void selected(PilePointModel l, PilePointModel r) { told.add("selected " + l.getUUID() + " " + r.getUUID()); }
            public boolean openWork(PilePointModel l, PilePointModel r) { told.add("open " + l.getUUID()); return true; }
            public boolean closeWork(PilePointModel l, PilePointModel r) { told.add("close " + l.getUUID()); return true; }
            public void rotaryCar(double angle) {}
            public void working(PilingProcessModel piling, int lr) {}
            public void isHaveWorking(MouldTrack track) {}
        });

        // The first call is 0.1 from done, which is finished. The second is 0.1 from open but has
        // quality 5. Neither call reaches the observer.
        strategy.track(track(100.1, 4));
        strategy.track(track(101.3, 5));
        assertEquals(new ArrayList<String>(), told);
        // The same place with quality 4 selects open, with next as its second pile, and opens it.
        // The call at 101.1, again 0.1 away, adds nothing, so the pile opens only once.
        strategy.track(track(101.3, 4));
        strategy.track(track(101.1, 4));
        assertEquals(Arrays.asList("selected open next", "open open"), told);
        // At 102.0 the track is 0.8 from open, which closes it. It is also 0.4 from next, yet this
        // call doesn't select next.
        strategy.track(track(102.0, 4));
        assertEquals(Arrays.asList("selected open next", "open open", "close open"), told);
    }
}
