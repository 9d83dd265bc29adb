/*
 * Reuses NetDiffInputBridge's GGA filter unchanged, with its own partial-line buffer for each
 * instance.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.expand.ntrip.NetDiffInputBridge;

/**
 * Board to SDK CORS: the board's GGA sentences go upstream.
 */
public class DiffSDKInputBridge extends NetDiffInputBridge {
    public DiffSDKInputBridge(String key) {
        super(key);
    }
}
