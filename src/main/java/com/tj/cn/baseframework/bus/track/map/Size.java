/*
 * Immutable pixel width and height that the view passes to PileMap when its size changes.
 */
package com.tj.cn.baseframework.bus.track.map;

/**
 * A view's size in pixels.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
