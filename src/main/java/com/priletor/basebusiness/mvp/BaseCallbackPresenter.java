/*
 * Presenter base that receives request outcomes through ModelCallback and by default only logs
 * them, with two exceptions. An abnormal response whose status equals NOT_LOGIN_CODE routes to the
 * login screen, and showLoading and dismissLoading forward to the attached view when one is
 * present. Subclasses override the callbacks they need. The view may be null, so each view access
 * here is guarded.
 */
package com.priletor.basebusiness.mvp;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.base.model.BasePresenter;
import com.priletor.core.base.presenter.BaseMvpPresenter;
import com.priletor.core.base.view.BaseView;
import com.priletor.core.storage.prefs.Storage;
import com.priletor.core.utils.LogUtils;

/**
 * 请求-响应 模式的封装
 */
public abstract class BaseCallbackPresenter<V extends BaseView, M extends BasePresenter, R extends BaseResponse>
        extends BaseMvpPresenter<V, M> implements ModelCallback<R> {

    private static final String TAG = BaseCallbackPresenter.class.getSimpleName();
    private static int NOT_LOGIN_CODE = 150001;

    Storage storage;

    @Override
    public void onSuccess(R result) {
        // A null result logs an empty string instead of throwing.
        LogUtils.debug(TAG, "request success:" + (result != null ? result.toString() : ""));
    }

    @Override
    public void onFailure(Throwable tr) {
        LogUtils.error(TAG, "request failed:" + (tr != null ? tr.toString() : ""));
    }

    @Override
    public void onEmptyResponse() {
        LogUtils.debug(TAG, "request no response.");
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAbnormalResponse(int bid, int status, String message) {
        LogUtils.debug(TAG, "request abnormal, bid:" + bid + ", status:" + status + ", message:" + message);
        // Opens login with NEW_TASK and CLEAR_TASK, so the current task is cleared and back cannot
        // return here; from the application when the view is gone. Any other status is only logged.
        if (status == NOT_LOGIN_CODE) {
            ARouter.getInstance().build("/login/").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(view != null ? view.getActivity() : null);
            return;
        }


    }


    @Override
    public void showLoading() {
        LogUtils.debug(TAG, "show loading");
        // The view may have detached before the request finished, so the call is skipped rather
        // than dereferencing null.
        if(view != null){
            view.showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        LogUtils.debug(TAG, "dismiss loading");
        if(view!=null){
            view.dismissLoading();
        }
    }
}
