/*
 * Base for the device protocols that SensorDevice drives. SensorDevice calls searchHeader and
 * searchEnd on its buffered bytes and passes each complete frame to parserFrame, which reports
 * through the callback given at construction. Subclasses register their polling requests in the
 * constructor, and getRequests hands the worker a copy in registration order.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device protocol: finds frames in the received bytes, parses them, reports to its callback,
 * and holds the requests a polled device is sent in turn.
 */
public abstract class MultiSensorStrategy {
    private final String tag;
    private final int address;
    private final ParserCallback callback;
    /**
     * Keeps insertion order, so requests go out in the order they were registered. Registering a
     * key again replaces its request in place.
     */
    private final Map<String, RequestWrapper> requests = new LinkedHashMap<>();

    public MultiSensorStrategy(String tag, int address, ParserCallback callback) {
        this.tag = tag;
        this.address = address;
        this.callback = callback;
    }

    /**
     * Index of the first frame header at or after startCursor, or -1.
     */
    public abstract int searchHeader(byte[] buffer, int startCursor);

    /**
     * Exclusive end of the frame that starts at headCursor, or -1 while it is incomplete.
     */
    public abstract int searchEnd(byte[] buffer, int headCursor);

    /**
     * Receives either one cut frame or a non-byte wrapper as it arrived. SensorDevice ignores the
     * result.
     */
    public abstract boolean parserFrame(Wrapper wrapper);

    public ParserCallback getCallback() {
        return callback;
    }

    public void registerRequest(String key, RequestWrapper request) {
        requests.put(key, request);
    }

    public List<RequestWrapper> getRequests() {
        return new ArrayList<>(requests.values());
    }
}
