/*
 * Keeps observers in binding order in a LinkedHashMap guarded by this object's lock.
 */
package com.tj.cn.baseframework.bus.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Observers by key; a key bound again replaces its observer. Observers may be bound and unbound
 * on one thread while another notifies.
 */
public class Subject<T extends Observer> {
    private final Map<String, T> observers = new LinkedHashMap<>();

    public synchronized void addObserver(String key, T observer) {
        observers.put(key, observer);
    }

    public synchronized void removeObserver(String key) {
        observers.remove(key);
    }

    public void notifySubject(ObserverNotify<T> notify) {
        List<T> targets;
        // The observers are copied under the lock and called outside it, so a callback may bind or
        // unbind without a ConcurrentModificationException and without holding the lock; a change
        // made during a notification counts from the next one.
        synchronized (this) {
            targets = new ArrayList<>(observers.values());
        }
        for (T observer : targets) {
            notify.notify(observer);
        }
    }
}
