package com.tj.cn.baseframework.bus.base;

/**
 * Marker of everything a Subject can hold.
 */
public interface Observer {
}
