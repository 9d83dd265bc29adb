/*
 * Lists the stored pile results from the IoT component, one row each with pile number, drill
 * depth, cement volume, time and upload state. The upload button pushes the pending results on a
 * worker thread, reports how many went out, and rebuilds the list on the UI thread so the upload
 * states are current.
 */
package com.fenrania.rootedpile.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.iot.IotComponent;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stored pile results, newest first; the pending ones can be uploaded.
 */
public class ResultQueryActivity extends TitledActivity {
    /**
     * Formats in the device's default time zone, since no zone is set.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private ListView lvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_query);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.result_query), false, false);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        lvResult = findViewById(R.id.lv_result);
        // Runs on a new thread so the upload does not block the UI thread. Each tap starts another
        // thread.
        findViewById(R.id.btn_upload_result).setOnClickListener(v -> new Thread(() -> {
            int uploaded = CanBus.Instance().getIot().getIotComponent().uploadPending();
            ToastUtil.showMsg(getString(R.string.result_uploaded, uploaded));
            // The list must be rebuilt on the UI thread, so the refresh is posted there after the
            // upload returns.
            runOnUiThread(this::refresh);
        }).start());
        refresh();
    }

    private void refresh() {
        IotComponent iot = CanBus.Instance().getIot().getIotComponent();
        List<String> rows = new ArrayList<>();
        // Rows keep the order queryResults returns.
        for (ReportModel report : iot.queryResults()) {
            // An upload flag of exactly 1 shows as uploaded; any other value shows as not
            // uploaded.
            rows.add(getString(R.string.result_row, report.getPileNo(), report.getPileDrillDepth(), report.getCementVolume(),
                    timeFormat.format(new Date(report.getTimesTamp())),
                    getString(report.getIsUpload() == 1 ? R.string.result_uploaded_yes : R.string.result_uploaded_no)));
        }
        lvResult.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
