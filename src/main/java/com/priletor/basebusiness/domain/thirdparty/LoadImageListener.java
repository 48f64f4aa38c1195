/*
 * Callback pair for an image save, both handed back the same type string.
 */
package com.priletor.basebusiness.domain.thirdparty;

/**
 * Told whether saving an image worked; type is the value the listener was set with.
 */
public interface LoadImageListener {
    void onLoadSuccess(String type);

    void onLoadFail(String type);
}
