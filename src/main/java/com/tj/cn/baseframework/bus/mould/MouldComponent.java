/*
 * Subscribes under one key to the board and inclinometer servers of the sensor node, keeps the
 * latest tilt angles, and on each board fix builds a MouldTrack and passes it to every bound
 * observer. An observer bound later gets only later fixes. Angles and fixes arrive on the servers'
 * callbacks, so the angles are volatile and read once per fix.
 */
package com.tj.cn.baseframework.bus.mould;

import com.tj.cn.baseframework.bus.base.NodeObserver;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardTrackObserver;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;
import com.tj.cn.baseframework.bus.sensor.expand.inclination.InclinationObserver;
import com.tj.cn.baseframework.bus.sensor.expand.inclination.InclinationServer;
import com.tj.cn.baseframework.utils.Frequent;

/**
 * Builds a MouldTrack from each board fix and the latest inclinometer angles: the fix projected
 * on the grid of the settings plus the GNSS corrections.
 */
public class MouldComponent {
    private static final String KEY = "MouldComponent";
    private final Subject<MouldObserver> subject = new Subject<>();
    private volatile float degreeX;
    private volatile float degreeY;

    public void bindSubject(String key, MouldObserver observer) {
        subject.addObserver(key, observer);
    }

    public void unBindSubject(String key) {
        subject.removeObserver(key);
    }

    /**
     * Follows the board and the inclinometer, also when the settings screens register them anew.
     */
    void bindSensors(final SsmNode ssm) {
        // A server registered later, such as one rebuilt from the settings screens, is bound when
        // it registers; since every binding uses KEY, a server bound twice keeps a single
        // listener.
        ssm.bindComponentObserver(KEY, new NodeObserver() {
            @Override
            public void componentRegister(String nodeName, String component) {
                bindSensor(ssm.get(component));
            }
        });
        // Servers registered before this call are bound directly; get may return null, which
        // bindSensor ignores because the instanceof checks fail.
        bindSensor(ssm.get("SSM_BOARD"));
        bindSensor(ssm.get("SSM_INCLINATION"));
    }

    private void bindSensor(SensorServer<?, ?> server) {
        if (server instanceof BoardServer) {
            ((BoardServer) server).bindSubject(KEY, new BoardTrackObserver() {
                @Override
                public void entityNotify(BoardEntity boardEntity) {
                    track(boardEntity);
                }
            });
        } else if (server instanceof InclinationServer) {
            ((InclinationServer) server).bindSubject(KEY, new InclinationObserver() {
                @Override
                public void notifyAngle(float x, float y) {
                    degreeX = x;
                    degreeY = y;
                }
            });
        }
    }

    private void track(BoardEntity fix) {
        ConfigUtil config = ConfigUtil.getInstance();
        double[] grid = Frequent.getInstance().getProjection().toGrid(fix.Latitude, fix.Longitude);
        // Each angle is read once so the verticality and the degrees stored in the track come from
        // the same values.
        float x = degreeX;
        float y = degreeY;
        double tanX = Math.tan(Math.toRadians(x));
        double tanY = Math.tan(Math.toRadians(y));
        // The tangent of the combined tilt in percent: 3 degrees about X and 4 about Y give
        // tangents of about 0.0524 and 0.0699, whose root of squares is about 0.0874, so a
        // verticality of 8.74.
        float verticality = (float) (Math.sqrt(tanX * tanX + tanY * tanY) * 100);
        // The corrections are added to the projected grid point and the altitude, while the
        // board's uncorrected altitude is passed on too.
        final MouldTrack track = new MouldTrack(grid[0] + config.getGnssCorrectionX(), grid[1] + config.getGnssCorrectionY(),
                fix.Altitude + config.getGnssCorrectionZ(), fix.Heading, x, y, verticality, fix.GpsQuality1, fix.Altitude);
        subject.notifySubject(observer -> observer.mouldTrackNotify(track));
    }
}
