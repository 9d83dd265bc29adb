/*
 * Wraps one dialog with a title, a message and confirm and cancel buttons, attached to the top
 * screen at construction time. Callers set the texts, colours and button visibility, then show it.
 * Button taps go only to the callback, which must call dismissDialog itself, so the dialog stays
 * open when no callback is set.
 */
package com.fenrania.rootedpile.ui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.commonutils.callback.DialogCallBack;

/**
 * A question on the current screen with a confirm and a cancel button, both shown unless hidden.
 * The buttons only tell the callback; it dismisses the dialog.
 */
public class DialogTip {
    private final Dialog dialog = new Dialog(ActivityManager.getInstance().currentActivity());
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btnConfirm;
    private final Button btnCancel;
    private DialogCallBack callBack;

    public DialogTip() {
        dialog.setContentView(R.layout.dialog_tip);
        tvTitle = dialog.findViewById(R.id.tv_tip_title);
        tvMessage = dialog.findViewById(R.id.tv_tip_message);
        btnConfirm = dialog.findViewById(R.id.btn_tip_confirm);
        btnCancel = dialog.findViewById(R.id.btn_tip_cancel);
        btnConfirm.setOnClickListener(v -> {
            // Confirm always passes null as the click argument.
            if (callBack != null) callBack.click(null);
        });
        btnCancel.setOnClickListener(v -> {
            if (callBack != null) callBack.cancel();
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public void setIsShowConfirm(int visibility) {
        btnConfirm.setVisibility(visibility);
    }

    public void setIsShowCancel(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    public void setConfirmText(String text) {
        btnConfirm.setText(text);
    }

    public void setCancleText(String text) {
        btnCancel.setText(text);
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
