/*
 * Only stores the two sizes given to its constructor; it holds no values and computes nothing.
 */
package com.tj.cn.commonutils.utils.filter;

/**
 * A ring of the last size values, averaged over the last count of them.
 */
public class RecycleQueue {
    private final int size;
    private final int count;

    public RecycleQueue(int size, int count) {
        this.size = size;
        this.count = count;
    }
}
