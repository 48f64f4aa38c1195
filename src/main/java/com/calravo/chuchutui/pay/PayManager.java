/*
 * Routes a payment request to a platform-specific handler and keeps the caller's result callback
 * where other code can fetch it. pay validates the PayInfo, stores its callback, picks a handler
 * by pay type, and asks that handler to initialise before it sends the request. "wechatpay" is the
 * only type recognised. release drops the callback and unregisters the current handler. There is
 * one shared instance, so each pay call replaces the callback and handler left by the previous
 * one.
 */
package com.calravo.chuchutui.pay;

import android.text.TextUtils;

import com.priletor.core.BaseApplication;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.wechat.WeChatPayHandler;
import com.priletor.core.utils.ToastUtils;
import com.calravo.sousougou.R;

/**
 * 支付管理
 *
 */
public class PayManager {

    private PayCallback callback;
    private PayHandler handler;

    /**
     * The instance is built by the holder class when this is first called, not when PayManager
     * itself loads.
     */
    public static PayManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static PayManager INSTANCE = new PayManager();
    }

    private PayManager() {
    }


    /**
     * Lets code that receives the platform's later, asynchronous result reach the callback stored
     * by the last pay call. It is null before any pay and after release.
     */
    public PayCallback getCallback() {
        return callback;
    }

    /**
     * 支付开放API
     */
    public void pay(PayInfo payInfo) {
        // Without a PayInfo or a callback there is nothing to report to, so only a toast is shown.
        if (payInfo == null || payInfo.getCallBack() == null) {
            ToastUtils.show(BaseApplication.getContext(), R.string.pay_failed);
            return;
        }
        if (TextUtils.isEmpty(payInfo.getPay_type())) {
            ToastUtils.show(BaseApplication.getContext(), "请选择支付方式");
            return;
        }

        // Stored before the type switch, so an unsupported type still replaces the previous
        // callback.
        callback = payInfo.getCallBack();

        switch (payInfo.getPay_type()) {
            case "wechatpay": {
                handler = new WeChatPayHandler();
                break;
            }

            default: {
                // Cleared so that a handler left from an earlier pay is not reused for an unknown
                // type.
                handler = null;
                ToastUtils.show(BaseApplication.getContext(), "暂不支持该支付方式");
                break;
            }
        }

        if (handler != null) {
            // If initialisation fails, the handler has already shown its own toast, and the caller
            // gets code -1 with an empty type and message.
            if (handler.checkAndInit(payInfo)) {
                handler.sendPayRequest();
            } else if (callback != null) {
                callback.onPayResult("", -1, "");
            }
        }
    }

    /**
     * 释放CallBack，注销支付实现
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }

        // The handler reference is kept, so a second release unregisters the same handler again.
        if (handler != null) {
            handler.unregister();
        }
    }
}
