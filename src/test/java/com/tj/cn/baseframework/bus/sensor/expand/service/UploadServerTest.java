/*
 * Runs UploadServer.DownRidPiles against a Python script serving a JSON file on a free loopback
 * port, and against a host name that cannot resolve, collecting the callback's answer in a buffer.
 * The answer is read straight after the call returns, so both tests expect the callback to have
 * run by then.
 */
package com.tj.cn.baseframework.bus.sensor.expand.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.socket.http.HttpCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * UploadServer against the platform stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServerTest {
    private final StringBuilder answers = new StringBuilder();
    /**
     * Success appends the raw response and failure appends the word error, so the buffer tells the
     * two apart.
     */
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(String data) {
            answers.append(data);
        }

        @Override
        public void onError(String errorMsg) {
            answers.append("error");
        }
    };

    @After
    public void stopPlatform() {
        TestRig.stopHosts();
    }

    @Test
    public void aKnownRidGivesItsZones() throws Exception {
        int port = TestRig.freePort();
        TestRig.startHost(port, "python3", "stubs/platform.py", String.valueOf(port), "stubs/platform.json");
        new UploadServer("SSM_UPLOAD", new ConnectionParam("127.0.0.1:" + port)).DownRidPiles("R3443-443", callback);
        // Parsing fails if onError ran, since the buffer then holds only the word error.
        JsonObject answer = JsonParser.parseString(answers.toString()).getAsJsonObject();
        assertEquals("0", answer.get("resultcode").getAsString());
        JsonObject zone = answer.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("DEMO-01", zone.get("siteIntervalId").getAsString());
        assertTrue(zone.getAsJsonArray("list").size() > 0);
    }

    @Test
    public void anUnknownHostGivesAnError() {
        // The .invalid domain is reserved and never resolves, so only onError can run.
        new UploadServer("SSM_UPLOAD", new ConnectionParam("no-such-platform.invalid:80")).DownRidPiles("R1", callback);
        assertEquals("error", answers.toString());
    }
}
