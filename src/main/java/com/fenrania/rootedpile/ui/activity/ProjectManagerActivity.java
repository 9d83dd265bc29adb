/*
 * Edits the operator context kept by SysOperator. The four fields are filled from the stored
 * values when the screen opens, and Save writes all four back and persists them with one
 * saveConfig call.
 */
package com.fenrania.rootedpile.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.commonutils.utils.ToastUtil;

/**
 * The operator context: user, site, area and section.
 */
public class ProjectManagerActivity extends TitledActivity {
    private EditText etUser, etSite, etArea, etSect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_manager);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.project_manager), false, false);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        etUser = findViewById(R.id.et_project_user);
        etSite = findViewById(R.id.et_project_site);
        etArea = findViewById(R.id.et_project_area);
        etSect = findViewById(R.id.et_project_sect);
        etUser.setText(SysOperator.getUserName());
        etSite.setText(SysOperator.getSiteId());
        etArea.setText(SysOperator.getAreaId());
        etSect.setText(SysOperator.getSectName());
        findViewById(R.id.btn_save_project).setOnClickListener(v -> {
            // Values are only trimmed, with no checks, so an empty field stores an empty string.
            SysOperator.setUserName(etUser.getText().toString().trim());
            SysOperator.setSiteId(etSite.getText().toString().trim());
            SysOperator.setAreaId(etArea.getText().toString().trim());
            SysOperator.setSectName(etSect.getText().toString().trim());
            // Called after all four setters, so the values are persisted together.
            SysOperator.saveConfig();
            ToastUtil.showMsg("保存成功！");
        });
    }
}
