/*
 * Handler wrapper that runs another handler's message handling on the same looper.
 */
package com.priletor.core.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a toast's own handler so that an exception while showing it (e.g. a window token that is
 * gone) does not crash the app.
 */
public class ToastHandler extends Handler {

    private final Handler impl;

    public ToastHandler(Handler impl) {
        // Bound to the wrapped handler's looper, so messages are handled on the same thread as
        // before.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            impl.handleMessage(msg);
        } catch (Exception e) {
            // The exception is logged and dropped; the message counts as handled.
            LogUtils.error("ToastHandler", String.valueOf(e));
        }
    }
}
