/*
 * Both callbacks do nothing, so a subclass overrides only the one it needs, as MouldComponent does
 * with componentRegister.
 */
package com.tj.cn.baseframework.bus.base;

/**
 * Told when a node registers or unregisters one of its components.
 */
public class NodeObserver implements Observer {
    public void componentRegister(String nodeName, String component) {
    }

    public void componentUnRegister(String nodeName, String component) {
    }
}
