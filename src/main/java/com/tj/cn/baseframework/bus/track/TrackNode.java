/*
 * Holds one track component for whoever builds the node; it has no other state or behaviour.
 */
package com.tj.cn.baseframework.bus.track;

/**
 * The map side of the bus.
 */
public class TrackNode {
    private final TrackComponent component;

    public TrackNode(TrackComponent component) {
        this.component = component;
    }

    public TrackComponent getComponent() {
        return component;
    }
}
