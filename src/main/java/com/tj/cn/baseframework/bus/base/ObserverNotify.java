/*
 * A single-method interface, so a lambda can carry the call that Subject.notifySubject runs once
 * per observer.
 */
package com.tj.cn.baseframework.bus.base;

/**
 * One notification, applied by a Subject to each of its observers.
 */
public interface ObserverNotify<T> {
    void notify(T observer);
}
