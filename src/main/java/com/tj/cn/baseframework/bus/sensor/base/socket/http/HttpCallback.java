/*
 * Receives the outcome of an HTTP request: the response text on success, or an error message on
 * failure.
 */
package com.tj.cn.baseframework.bus.sensor.base.socket.http;

public interface HttpCallback {
    void onSuccess(String data);

    void onError(String errorMsg);
}
