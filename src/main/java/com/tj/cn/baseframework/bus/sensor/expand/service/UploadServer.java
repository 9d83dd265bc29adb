/*
 * Fetches grid cell data from the platform over plain HTTP and hands the body, or an error text,
 * to a callback from the caller. No device is registered, and param supplies only the host:port
 * that forms the URL.
 */
package com.tj.cn.baseframework.bus.sensor.expand.service;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.http.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The platform at host:port, asked over HTTP.
 */
public class UploadServer extends SensorServer<Observer, Subject<Observer>> {
    private static final int TIMEOUT = 10000;
    private final ConnectionParam param;

    public UploadServer(String key, ConnectionParam param) {
        super(key, Subject::new);
        this.param = param;
    }

    /**
     * The zones and piles of one grid cell; the callback is told before this returns.
     */
    public void DownRidPiles(String rid, HttpCallback callback) {
        // Runs on the calling thread and blocks for up to the connect and read timeouts.
        HttpURLConnection http = null;
        try {
            // rid is URL-encoded, so a rid of A 1 is sent as rid=A+1.
            URL url = new URL("http://" + param.getAddress() + "/pile/rid?rid=" + URLEncoder.encode(rid, "UTF-8"));
            http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(TIMEOUT);
            http.setReadTimeout(TIMEOUT);
            // Any status other than 200 reports HTTP plus the code, for example HTTP 404, and
            // reads no body.
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onError("HTTP " + http.getResponseCode());
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                // Reads until the end of the stream; the body is decoded as UTF-8 only once it is
                // complete.
                while ((n = in.read(buffer)) >= 0) {
                    body.write(buffer, 0, n);
                }
            }
            callback.onSuccess(body.toString("UTF-8"));
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null rather than passing
            // null.
            callback.onError(String.valueOf(e.getMessage()));
        } finally {
            // The connection is released on every path, errors included.
            if (http != null) {
                http.disconnect();
            }
        }
    }
}
