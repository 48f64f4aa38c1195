/*
 * Model-side request runner. A subclass supplies an Observable through createRequest, and loadData
 * subscribes to it and maps each emitted response onto mModelCallback. A null response goes to
 * onEmptyResponse, an isSuccess response to onSuccess, any other response to onAbnormalResponse
 * with bid, status and message, and an error to onFailure. Loading is shown before the request and
 * dismissed after it whenever shouldShowLoading returns true.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.base.model.BasePresenter;
import com.priletor.core.network.helper.NetworkHelper;
import com.priletor.core.storage.prefs.Storage;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public abstract class BaseRequestPresenter<L extends ModelCallback<R>, R extends BaseResponse>
    extends BasePresenter<L> {

    @Inject
    protected NetworkHelper networkHelper;

    protected Storage storage;

    public abstract Observable createRequest();

    public void loadData() {
        // createRequest is called twice, once here as a null check and again for the subscription,
        // so an implementation that builds a new Observable on each call yields two instances.
        if (createRequest() == null) {
            return;
        }
        if (shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        toSubscribe(createRequest(), new Consumer<R>() {
            @Override
            public void accept(R response) throws Exception {
                if (shouldShowLoading()) {
                    mModelCallback.dismissLoading();
                }
                if (response == null) {
                    mModelCallback.onEmptyResponse();
                } else if (response.isSuccess()) {
                    mModelCallback.onSuccess(response);
                } else {
                    mModelCallback.onAbnormalResponse(response.getBid(), response.getStatus(), response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (shouldShowLoading()) {
                    mModelCallback.dismissLoading();
                }
                mModelCallback.onFailure(throwable);
            }
        });
    }

    /**
     * A subclass returns false to suppress both showLoading and dismissLoading for its requests.
     */
    protected boolean shouldShowLoading() {
        return true;
    }


}
