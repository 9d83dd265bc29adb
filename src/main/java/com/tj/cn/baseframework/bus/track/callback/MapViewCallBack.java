/*
 * Callback the map view calls when a tap lands near a pile, passing that pile and the neighbour
 * chosen for it.
 */
package com.tj.cn.baseframework.bus.track.callback;

import com.tj.cn.baseframework.po.PilePointModel;

/**
 * A pile tapped on the map, with the next in its row as the right pile.
 */
public interface MapViewCallBack {
    void selected(PilePointModel left, PilePointModel right);
}
