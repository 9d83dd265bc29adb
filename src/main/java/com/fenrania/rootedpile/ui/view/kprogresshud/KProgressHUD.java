/*
 * Wraps a Dialog built from the dialog_progress layout, which back presses and outside touches
 * can't close, so the caller must dismiss it. setLabel returns this so it can be chained before
 * show.
 */
package com.fenrania.rootedpile.ui.view.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenrania.rootedpile.R;

/**
 * A progress dialog with a label, shown while a task runs.
 */
public class KProgressHUD {
    private final Dialog dialog;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
    }

    public KProgressHUD setLabel(String label) {
        ((TextView) dialog.findViewById(R.id.tv_progress_label)).setText(label);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
