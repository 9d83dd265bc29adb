/*
 * Owns the single daemon thread that repeats the connect cycle for a transport, and the state that
 * the listener and callers see. open starts the thread. close clears running, calls interrupt so a
 * blocked process returns, wakes the wait on lock, and joins for up to 2 s. A transport calls
 * onConnect and onDisconnect from process. The connected flag decides whether the loop waits after
 * process returns and whether it reports DISCONNECT after cleanup. States and data go to the one
 * listener on whichever thread reports them.
 */
package com.tj.cn.baseframework.bus.sensor.base.datasource;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.DeviceStateEnum;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;

/**
 * A transport and the one lifecycle loop that drives it: beforeConnect, process, wait while
 * connected, afterDisConnect, and again after a pause until the channel is closed. A transport
 * reports through onConnect, onDisconnect, onFail and onReceive.
 */
public abstract class TransChannel {
    private static final String TAG = "TransChannel";
    /**
     * Pause in ms between rounds, so a device that keeps failing is retried about once a second.
     */
    private static final long RETRY_TIME = 1000;

    /**
     * Told of the channel's states and of everything it receives.
     */
    public interface Listener {
        void onState(DeviceStateEnum state);

        void onData(Wrapper data);
    }

    private ConnectionParam connectionParam;
    private Listener listener;
    /**
     * Volatile because the loop thread, the transports and callers read these flags from different
     * threads.
     */
    private volatile boolean connected;
    private volatile boolean running;
    private Thread thread;
    /**
     * Monitor for the wait while connected, kept apart from this, which open, close and the
     * subclasses' afterDisConnect lock.
     */
    private final Object lock = new Object();

    public ConnectionParam getConnectionParam() {
        return connectionParam;
    }

    public void setConnectionParam(ConnectionParam connectionParam) {
        this.connectionParam = connectionParam;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void open() {
        // A second open while running does nothing and starts no second thread.
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this::run, "TransChannel " + connectionParam.getAddress());
        // A daemon thread, so a loop stuck in a transport does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the loop and waits for it.
     */
    public void close() {
        Thread loop;
        synchronized (this) {
            // Closing a channel that is not running returns at once, so close may be called more
            // than once.
            if (!running) {
                return;
            }
            running = false;
            loop = thread;
        }
        interrupt();
        synchronized (lock) {
            lock.notifyAll();
        }
        // Thread interrupt ends a sleep or wait the loop is in. A blocked socket read is not ended
        // by it, which is why interrupt() is called above.
        loop.interrupt();
        try {
            // Waits at most 2000 ms; if the loop is still inside a transport by then, close
            // returns anyway.
            loop.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run() {
        while (running) {
            try {
                beforeConnect(connectionParam);
                process();
                synchronized (lock) {
                    // A transport that only connects in process, rather than reading until the
                    // end, returns while still connected. The loop then waits here, checking every
                    // 200 ms, until onDisconnect or close.
                    while (running && isConnected()) {
                        lock.wait(200);
                    }
                }
            } catch (InterruptedException e) {
                // close() woke the loop
            } catch (Exception e) {
                Log.e(TAG, connectionParam.getAddress() + ": " + e.getMessage());
            }
            // Runs after every round, success or failure, so the transport releases what process
            // opened before the next attempt.
            afterDisConnect();
            // connected is still true if the transport did not report the end itself, for example
            // when close interrupted the wait. DISCONNECT is then reported once here.
            if (connected) {
                onDisconnect();
            }
            // There is no pause once close has cleared running, so the thread ends promptly.
            if (running) {
                try {
                    Thread.sleep(RETRY_TIME);
                } catch (InterruptedException e) {
                    // close() woke the loop
                }
            }
        }
    }

    /**
     * Ends what blocks the loop when the channel is closed; a transport that blocks in process
     * overrides it.
     */
    protected void interrupt() {
    }

    public abstract void beforeConnect(ConnectionParam connection);

    /**
     * Connects; it may also read until the connection ends.
     */
    public abstract void process();

    public abstract void afterDisConnect();

    public abstract void send(Wrapper wrapper);

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sets the flag without reporting a state or waking the loop.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    protected void onConnect() {
        connected = true;
        report(DeviceStateEnum.CONNECT);
    }

    protected void onDisconnect() {
        // Cleared before the notify so the woken wait sees false and ends.
        connected = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        report(DeviceStateEnum.DISCONNECT);
    }

    protected void onFail() {
        report(DeviceStateEnum.FAIL);
    }

    /**
     * Runs on the thread that read the data, which for the stream transports is the loop thread,
     * so a slow listener delays the next read.
     */
    protected void onReceive(Wrapper data) {
        // Read once into a local so a setListener(null) between the check and the call cannot
        // cause a null call.
        Listener l = listener;
        if (l != null) {
            l.onData(data);
        }
    }

    /**
     * A sent message was delivered.
     */
    protected void sendOk() {
    }

    private void report(DeviceStateEnum state) {
        Listener l = listener;
        if (l != null) {
            l.onState(state);
        }
    }
}
