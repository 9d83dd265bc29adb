/*
 * Sends mould tracks and piling records out to bound StrategyObserve observers. In auto mode it
 * also tracks one open pile pair: left and right hold that pair, and they are read and written
 * only under this object's lock, in autoWork and setAuto. track always notifies first and then,
 * when auto is set, runs autoWork on the same thread.
 */
package com.tj.cn.baseframework.bus.strategy;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.commonutils.vo.GpsEnum;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;

import java.util.List;

/**
 * The piling strategy and its observers. Manual: every mould track and every shown record goes
 * to the observers. Auto does the same, and on an RTK-fixed track within AUTO_RADIUS of an
 * unfinished pile of the zone selects and opens that pile once, and closes it when the rig
 * leaves the radius.
 */
public class StrategySource {
    public static final double AUTO_RADIUS = 0.5;
    private final Subject<StrategyObserve> observers = new Subject<>();
    private final IDataSource dataSource;
    /**
     * Volatile because track reads it without the lock.
     */
    private volatile boolean auto;
    private PilePointModel left;
    private PilePointModel right;

    public StrategySource(IDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void bindObserver(String key, StrategyObserve observer) {
        observers.addObserver(key, observer);
    }

    public void unBindObserver(String key) {
        observers.removeObserver(key);
    }

    synchronized void setAuto(boolean auto) {
        this.auto = auto;
        // Clearing the pair on every mode change sends no closeWork, so an open pair is simply
        // forgotten.
        left = null;
        right = null;
    }

    public void track(final MouldTrack track) {
        observers.notifySubject(observer -> observer.isHaveWorking(track));
        if (auto) {
            autoWork(track);
        }
    }

    public void working(final PilingProcessModel record, final int lr) {
        observers.notifySubject(observer -> observer.working(record, lr));
    }

    private static double distance(PilePointModel pile, MouldTrack track) {
        return Math.hypot(pile.getDesignX() - track.getMouldX(), pile.getDesignY() - track.getMouldY());
    }

    private synchronized void autoWork(MouldTrack track) {
        // Only RTK fixed tracks count; any other quality leaves the state as it is, so an open
        // pair stays open even while the rig moves.
        if (track.getGpsQualitylnd1() != GpsEnum.Gps1PositionType.RTK_FIXED.getIndex()) {
            return;
        }
        if (left != null) {
            // Closes only beyond the radius: for a pile at (10, 10), a track at (10.3, 10.41) is
            // about 0.508 away and closes it, while (10.3, 10.4) is exactly 0.5 and keeps it open.
            if (distance(left, track) > AUTO_RADIUS) {
                // The fields are copied to finals for the lambda and cleared before observers are
                // told.
                final PilePointModel closing = left;
                final PilePointModel closingRight = right;
                left = null;
                right = null;
                observers.notifySubject(observer -> observer.closeWork(closing, closingRight));
            }
            // While a pair is open, no other pile is considered.
            return;
        }
        // getPilesInZone returns a copy, so the loop works on a stable snapshot.
        List<PilePointModel> piles = dataSource.getPilesInZone();
        for (PilePointModel pile : piles) {
            // The first unfinished pile within the radius, in list order, wins; leaving and then
            // returning to the same still unfinished pile opens it again.
            if (pile.getIsFinish() == PileFinishStateEnum.UNFINISH.getMode() && distance(pile, track) <= AUTO_RADIUS) {
                left = pile;
                right = nextInRow(piles, pile);
                final PilePointModel opening = left;
                final PilePointModel openingRight = right;
                // Each observer gets selected and then openWork before the next observer is
                // called.
                observers.notifySubject(observer -> {
                    observer.selected(opening, openingRight);
                    observer.openWork(opening, openingRight);
                });
                return;
            }
        }
    }

    /**
     * The right pile of a pair: the next in the same row, or null.
     */
    public static PilePointModel nextInRow(List<PilePointModel> piles, PilePointModel pile) {
        for (PilePointModel other : piles) {
            // Matches the same Row with a Sequence one higher and returns the first such pile, or
            // null when the pile ends its row or the next one is not in the list.
            if (other.getRow() == pile.getRow() && other.getSequence() == pile.getSequence() + 1) {
                return other;
            }
        }
        return null;
    }
}
