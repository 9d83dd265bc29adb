/*
 * Two callbacks of a dialog: click passes an object, cancel passes nothing.
 */
package com.tj.cn.commonutils.callback;

/**
 * A dialog's two answers.
 */
public interface DialogCallBack {
    void click(Object object);

    void cancel();
}
