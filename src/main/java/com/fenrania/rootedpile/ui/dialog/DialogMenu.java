/*
 * Builds the guide screen's menu dialog and forwards each button to one method of a
 * caller-supplied callback. The dialog is attached to whichever screen is on top when the menu is
 * constructed, so it must be created while that screen is open. A button tap closes the menu
 * before the callback runs, and taps do nothing beyond closing until a callback is set.
 */
package com.fenrania.rootedpile.ui.dialog;

import android.app.Dialog;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;

/**
 * The guide screen's menu.
 */
public class DialogMenu {

    public interface DialogMenuCallBack {
        void btn_ProjectManagement();

        void btn_ImportFile();

        void btn_Calibration();

        void btn_setting();

        void btn_UpData();

        void btn_exit();
    }

    /**
     * Bound at construction to the top screen from ActivityManager.
     */
    private final Dialog dialog = new Dialog(ActivityManager.getInstance().currentActivity());
    private DialogMenuCallBack callBack;

    public DialogMenu() {
        dialog.setContentView(R.layout.dialog_menu);
        // Each lambda reads callBack when tapped, so a callback set after construction is still
        // used.
        entry(R.id.btn_menu_project, () -> callBack.btn_ProjectManagement());
        entry(R.id.btn_menu_import, () -> callBack.btn_ImportFile());
        entry(R.id.btn_menu_calibration, () -> callBack.btn_Calibration());
        entry(R.id.btn_menu_setting, () -> callBack.btn_setting());
        entry(R.id.btn_menu_result, () -> callBack.btn_UpData());
        entry(R.id.btn_menu_exit, () -> callBack.btn_exit());
    }

    private void entry(int id, Runnable action) {
        dialog.findViewById(id).setOnClickListener(v -> {
            // The menu is dismissed first, so a callback that opens another screen or dialog does
            // not leave the menu showing.
            dialog.dismiss();
            if (callBack != null) {
                action.run();
            }
        });
    }

    public void setDialogMenuCallBack(DialogMenuCallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        dialog.show();
    }
}
