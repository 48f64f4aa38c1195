/*
 * Mutable request passed to a payment channel: pay_type picks the channel, order_info is the raw
 * order JSON, and callBack receives the outcome.
 */
package com.calravo.chuchutui.pay.bean;

import com.calravo.chuchutui.pay.PayCallback;

/**
 * A payment request: the channel (e.g. "wechatpay"), the order info JSON and who gets the result.
 */
public class PayInfo {

    private PayCallback callBack;
    private String pay_type;
    /**
     * Kept unparsed as a string; for WeChat it holds the fields that WXPayReq describes.
     */
    private String order_info;

    public PayCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(PayCallback callBack) {
        this.callBack = callBack;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
