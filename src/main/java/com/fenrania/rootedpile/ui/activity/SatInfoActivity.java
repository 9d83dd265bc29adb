/*
 * Shows the board's latest position fix and GPS time as one text block. An observer bound to the
 * board server under TAG stores each new fix or time and redraws on the UI thread. onDestroy
 * unbinds the same tag, so the screen receives no updates after it is gone. When the bus has no
 * board server, the screen only shows the no-fix text.
 */
package com.fenrania.rootedpile.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardTrackObserver;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;
import com.tj.cn.commonutils.vo.GpsEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The board's fix, as the board reports it.
 */
public class SatInfoActivity extends TitledActivity {
    /**
     * Key for binding and unbinding the observer, so both calls must use it.
     */
    private static final String TAG = "SatInfoActivity";
    /**
     * Shown in GMT+8, which is set in onCreate, rather than the device zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.US);
    private TextView tvSatInfo;
    /**
     * Latest fix; null until the board reports one.
     */
    private BoardEntity fix;
    /**
     * Latest GPS time in milliseconds; 0 until the board reports one.
     */
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sat_info);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.sat_info), false, true);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        tvSatInfo = findViewById(R.id.tv_satinfo);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        // Drawn once before binding, so the screen shows the no-fix text until the first report
        // arrives.
        show();
        SensorServer<?, ?> board = CanBus.Instance().getSsm().get("SSM_BOARD");
        // The instanceof check also skips the case where no server is registered under
        // "SSM_BOARD".
        if (board instanceof BoardServer) {
            ((BoardServer) board).bindSubject(TAG, new BoardTrackObserver() {
                @Override
                public void entityNotify(BoardEntity boardEntity) {
                    // Reports come off the UI thread. The fields are written and the text redrawn
                    // on the UI thread, so show never sees a half update.
                    runOnUiThread(() -> {
                        fix = boardEntity;
                        show();
                    });
                }

                @Override
                public void gpsTimeNotify(long currTime) {
                    runOnUiThread(() -> {
                        time = currTime;
                        show();
                    });
                }
            });
        }
    }

    private void show() {
        // Until a fix arrives, a GPS time alone does not show.
        if (fix == null) {
            tvSatInfo.setText(getString(R.string.sat_info_none));
            return;
        }
        // Locale.US keeps the decimal point in the numbers whatever the device locale. The time is
        // left blank while it is still 0.
        tvSatInfo.setText(String.format(Locale.US, getString(R.string.sat_info_format),
                GpsEnum.Gps1PositionType.fromInt(fix.GpsQuality1).getName(), fix.Satellites, fix.Hdop,
                fix.Latitude, fix.Longitude, fix.Altitude, time == 0 ? "" : timeFormat.format(new Date(time))));
    }

    @Override
    protected void onDestroy() {
        // The same lookup and type check as in onCreate, so the unbind matches the bind.
        SensorServer<?, ?> board = CanBus.Instance().getSsm().get("SSM_BOARD");
        if (board instanceof BoardServer) {
            ((BoardServer) board).unBindSubject(TAG);
        }
        super.onDestroy();
    }
}
