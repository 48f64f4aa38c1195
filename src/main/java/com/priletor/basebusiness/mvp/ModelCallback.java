/*
 * Result channel from a model request back to its presenter, plus loading-state hooks.
 */
package com.priletor.basebusiness.mvp;

/**
 * What a request reports to its presenter.
 */
public interface ModelCallback<R> {
    void onSuccess(R result);

    void onFailure(Throwable tr);

    void onEmptyResponse();

    void onAbnormalResponse(int bid, int status, String message);

    void showLoading();

    void dismissLoading();
}
