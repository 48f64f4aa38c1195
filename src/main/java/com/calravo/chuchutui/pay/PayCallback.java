/*
 * Result sink carried by PayInfo, so a payment channel can report back to the requester.
 */
package com.calravo.chuchutui.pay;

/**
 * Receives a payment's result: code -1 when the payment could not start, 1 when it failed.
 */
public interface PayCallback {

    void onPayResult(String payType, int code, String message);
}
