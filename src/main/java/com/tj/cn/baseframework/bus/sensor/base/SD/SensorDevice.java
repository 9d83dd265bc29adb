/*
 * Joins a TransChannel with an optional strategy. The channel calls onData and onState, and the
 * device forwards states and data to its server, records bytes and frames them for the strategy.
 * open starts the channel and a daemon worker thread, close stops both, and a repeated open or
 * close does nothing. The worker owns polling order and sentinel timing, while frame runs on the
 * thread that calls onData, under the device lock.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.datasource.TransChannel;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.utils.fileHelper.GetRawData;

import java.util.Arrays;
import java.util.List;

/**
 * One device on one channel. Received bytes are buffered and cut into frames by the strategy;
 * without a strategy the device only reports its states. A polled device is sent its strategy's
 * requests one per period, in turn, while connected. With the sentinel on, a device that gets
 * nothing for the sentinel time is reopened. States and received data go to the server, and the
 * bytes of a recording connection to the raw-data file.
 */
public class SensorDevice implements TransChannel.Listener {
    private static final String TAG = "SensorDevice";
    /**
     * An unfinished frame longer than this is given up.
     */
    private static final int MAX_FRAME = 2048;
    /**
     * Bytes kept when no header is found, enough for a header that is still arriving.
     */
    private static final int HEADER_KEEP = 8;

    private final String deviceKey;
    private final TransChannel connection;
    private final MultiSensorStrategy strategy;
    private SensorServer<?, ?> server;
    /**
     * Bytes left over from earlier data: either a partial frame or the tail kept while no header
     * is found. Only frame reads and replaces it.
     */
    private byte[] buffer = new byte[0];
    /**
     * Set on open, on every receive and on each sentinel reopen. The worker measures silence from
     * it.
     */
    private volatile long lastActive;
    private volatile boolean open;
    private Thread worker;

    public SensorDevice(String deviceKey, TransChannel connection, MultiSensorStrategy strategy) {
        this.deviceKey = deviceKey;
        this.connection = connection;
        this.strategy = strategy;
        connection.setListener(this);
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public TransChannel getConnection() {
        return connection;
    }

    public void setServer(SensorServer<?, ?> server) {
        this.server = server;
    }

    public synchronized void open() {
        if (open) {
            return;
        }
        open = true;
        // Starts the silence clock now, so the sentinel does not fire at once on a device that has
        // not sent anything yet.
        lastActive = System.currentTimeMillis();
        connection.open();
        worker = new Thread(this::work, "SensorDevice " + deviceKey);
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void close() {
        if (!open) {
            return;
        }
        open = false;
        // Wakes the worker from its sleep, and the worker then returns.
        worker.interrupt();
        connection.close();
    }

    public void send(Wrapper wrapper) {
        connection.send(wrapper);
    }

    private void work() {
        ConnectionParam param = connection.getConnectionParam();
        // Takes a copy, so removing one-shot requests below leaves the strategy's list intact and
        // a later open sends them again.
        List<RequestWrapper> requests = strategy == null ? null : strategy.getRequests();
        int next = 0;
        while (open) {
            try {
                // Because the worker sleeps first, the first request goes out one period after
                // open.
                Thread.sleep(param.getPeriod());
            } catch (InterruptedException e) {
                return;
            }
            // Active devices send by themselves, so only polled, connected devices that have
            // requests are sent anything.
            if (!param.isActive() && requests != null && !requests.isEmpty() && connection.isConnected()) {
                // Keeps next in range after a removal. With [A loop, B once], A goes out and next
                // becomes 1; B goes out and is removed, leaving [A]; then next 1 wraps to 0.
                next = next % requests.size();
                RequestWrapper request = requests.get(next);
                connection.send(request.getWrapper());
                if (request.isLoop()) {
                    next++;
                } else {
                    requests.remove(next);
                }
            }
            if (param.isSentinel() && System.currentTimeMillis() - lastActive > param.getSentinelTime()) {
                Log.i(TAG, deviceKey + " silent, reopened");
                // Reset before reopening, so the next reopen waits another full sentinel time.
                lastActive = System.currentTimeMillis();
                connection.close();
                connection.open();
            }
        }
    }

    @Override
    public void onState(DeviceStateEnum state) {
        SensorServer<?, ?> s = server;
        if (s != null) {
            s.notifyDeviceState(new SensorDeviceState(deviceKey, state.getType()));
        }
    }

    @Override
    public void onData(Wrapper data) {
        // Marks the device alive before any other handling, so slow processing cannot trigger the
        // sentinel.
        lastActive = System.currentTimeMillis();
        onState(DeviceStateEnum.RECV);
        SensorServer<?, ?> s = server;
        if (s != null) {
            s.notifyDeviceData(deviceKey, data);
        }
        if (connection.getConnectionParam().isRecord() && data instanceof ByteWrapper) {
            GetRawData.getIntance().write(((ByteWrapper) data).getBytes());
        }
        if (strategy == null) {
            return;
        }
        // Byte data is buffered and cut into frames; any other wrapper is taken as a whole frame.
        if (data instanceof ByteWrapper) {
            frame(((ByteWrapper) data).getBytes());
        } else {
            strategy.parserFrame(data);
        }
    }

    private synchronized void frame(byte[] bytes) {
        // Appends the new bytes to the leftover buffer.
        byte[] joined = Arrays.copyOf(buffer, buffer.length + bytes.length);
        System.arraycopy(bytes, 0, joined, buffer.length, bytes.length);
        int cursor = 0;
        while (true) {
            int head = strategy.searchHeader(joined, cursor);
            if (head < 0) {
                // Keeps at most the last HEADER_KEEP bytes. With 20 bytes and no header, cursor
                // becomes 12 and 8 bytes are kept. The max stops bytes already consumed from being
                // kept again.
                cursor = Math.max(cursor, joined.length - HEADER_KEEP);
                break;
            }
            int end = strategy.searchEnd(joined, head);
            if (end < 0) {
                // A header with more than MAX_FRAME bytes behind it and still no end is treated as
                // false, and the search resumes one byte later.
                if (joined.length - head > MAX_FRAME) {
                    cursor = head + 1;
                    continue;
                }
                // The frame is incomplete, so it is kept from its header onward until more data
                // arrives.
                cursor = head;
                break;
            }
            ByteWrapper frame = new ByteWrapper();
            frame.setBytes(Arrays.copyOfRange(joined, head, end));
            // The result is not checked, so a frame the strategy rejects is consumed all the same.
            strategy.parserFrame(frame);
            cursor = end;
        }
        buffer = Arrays.copyOfRange(joined, cursor, joined.length);
    }
}
