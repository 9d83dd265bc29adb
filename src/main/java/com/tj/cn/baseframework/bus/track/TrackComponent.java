/*
 * Connects a strategy data source and a mould component to a pile map. bindMap gives the map the
 * data source at once. It then registers an observer with the mould component under a fixed key,
 * so that every mould track the component later pushes reaches the map through setTrack, which
 * moves the rig and triggers a redraw.
 */
package com.tj.cn.baseframework.bus.track;

import com.tj.cn.baseframework.bus.mould.MouldComponent;
import com.tj.cn.baseframework.bus.mould.MouldObserver;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.strategy.IDataSource;
import com.tj.cn.baseframework.bus.track.map.PileMap;

/**
 * Feeds a map with the piles of the strategy's data source and each mould track.
 */
public class TrackComponent {
    /**
     * Subject key that bindMap registers its observer under with the mould component.
     */
    private static final String KEY = "TrackComponent";
    private final IDataSource dataSource;
    private final MouldComponent mould;

    public TrackComponent(IDataSource dataSource, MouldComponent mould) {
        this.dataSource = dataSource;
        this.mould = mould;
    }

    public IDataSource getDataSource() {
        return dataSource;
    }

    /**
     * The map is captured by the anonymous observer, so it receives tracks for as long as the
     * mould component keeps the observer registered.
     */
    public void bindMap(final PileMap map) {
        map.setDataSource(dataSource);
        mould.bindSubject(KEY, new MouldObserver() {
            @Override
            public void mouldTrackNotify(MouldTrack trackDto) {
                map.setTrack(trackDto);
            }
        });
    }
}
