/*
 * Call checkAndInit first, and sendPayRequest only when it returned true; unregister ends the
 * channel's use.
 */
package com.calravo.chuchutui.pay;

import com.calravo.chuchutui.pay.bean.PayInfo;

/**
 * One payment channel: checkAndInit prepares it (false when it cannot pay), sendPayRequest starts
 * the payment, unregister releases the channel.
 */
public interface PayHandler {

    boolean checkAndInit(PayInfo payInfo);

    void sendPayRequest();

    void unregister();
}
