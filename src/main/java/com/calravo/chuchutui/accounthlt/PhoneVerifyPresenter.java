/*
 * Sends the phone-login requests (SMS code, login, registration and picture code) and reports each
 * outcome to the LoginHltCallback held in mModelCallback. Each method builds a form map and lets
 * RequestSigner build the signed client fields. It runs the call on the io scheduler and delivers
 * the result on the Android main thread. Every subscription goes into one CompositeDisposable so
 * release() can cancel them together. After release() the callback is null, and every handler
 * checks for that before reporting.
 */
package com.calravo.chuchutui.accounthlt;

import android.util.Log;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseRequestPresenter;
import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;
import com.calravo.chuchutui.clientinfo.sign.RequestSigner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PhoneVerifyPresenter extends BaseRequestPresenter<LoginHltCallback, BlankResponse> {

    /**
     * Every pending request is kept here, so release() disposes them all.
     */
    private final CompositeDisposable subscription = new CompositeDisposable();

    @javax.inject.Inject
    public PhoneVerifyPresenter() {
    }

    @Override
    public Observable createRequest() {
        return null;
    }

    /**
     * Posts mobile, union_str and img_code. Any non-null reply counts as sent, whatever status it
     * carries, and an error goes to onSendCodeFailed rather than onFailure.
     */
    public void sendPhoneVerifyCode(String mobile, String unionStr, String imgCode) {
        // Loading is shown only when shouldShowLoading() allows it, and each handler checks the
        // same flag before dismissing, so showing and dismissing stay paired.
        if (mModelCallback != null && shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("union_str", unionStr);
        params.put("img_code", imgCode);
        // The signer's map of client fields and the form map go to the API as two separate
        // arguments. subscribeOn(io) keeps the network call off the main thread, and
        // observeOn(mainThread) lets the callbacks touch views.
        subscription.add(networkHelper.create("https://api.mall.example", ApiService.class)
                .requestPhoneVerifyCode(RequestSigner.buildRequestParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse blankResponse) throws Exception {
                        // After release() the callback is null, so a reply that was already on its
                        // way stops here without touching loading or the view.
                        if (mModelCallback == null) {
                            return;
                        }
                        Log.e("LoginDebug","accept: " + blankResponse.toString());
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (blankResponse != null) {
                            mModelCallback.onBlankResponse(blankResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error message is logged. Loading is dismissed before
                        // onSendCodeFailed so the view is not left showing the indicator when it
                        // reports the failure.
                        Log.e("LoginDebug","accept: " + throwable.getMessage());
                        if (mModelCallback != null) {
                            if (shouldShowLoading()) {
                                mModelCallback.dismissLoading();
                            }
                            mModelCallback.onSendCodeFailed();
                        }
                    }
                }));
    }

    /**
     * Logs in with the mobile number and the SMS code sent as sms_code.
     */
    public void login(String mobile, String phoneVerifyCode) {
        if (mModelCallback != null && shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", phoneVerifyCode);
        subscription.add(networkHelper.create("https://api.mall.example", ApiService.class)
                .doLogin(RequestSigner.buildRequestParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginHltResponse>() {
                    @Override
                    public void accept(LoginHltResponse loginHltResponse) throws Exception {
                        if (mModelCallback == null) {
                            return;
                        }
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        // hasData() alone decides the path and the status is not looked at here. A
                        // reply with data goes to onLoginSuccess, one without data goes to
                        // onAbnormalResponse with its bid, status and message, and a null reply
                        // goes to onEmptyResponse.
                        if (loginHltResponse != null) {
                            if (loginHltResponse.hasData()) {
                                mModelCallback.onLoginSuccess(loginHltResponse);
                            } else {
                                mModelCallback.onAbnormalResponse(loginHltResponse.getBid(), loginHltResponse.getStatus(), loginHltResponse.getMessage());
                            }
                        } else {
                            mModelCallback.onEmptyResponse();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parse errors dismiss loading before onFailure, so the
                        // indicator is gone by the time the failure is reported.
                        if (mModelCallback != null && shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (mModelCallback != null) {
                            mModelCallback.onFailure(throwable);
                        }
                    }
                }));
    }

    /**
     * Uses the doRegist endpoint with the same mobile and sms_code fields as login(), so a
     * successful registration reaches the callback through onLoginSuccess, just as a login does.
     */
    public void register(String mobile, String phoneVerifyCode) {
        if (mModelCallback != null && shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", phoneVerifyCode);
        subscription.add(networkHelper.create("https://api.mall.example", ApiService.class)
                .doRegist(RequestSigner.buildRequestParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginHltResponse>() {
                    @Override
                    public void accept(LoginHltResponse loginHltResponse) throws Exception {
                        if (mModelCallback == null) {
                            return;
                        }
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (loginHltResponse != null) {
                            if (loginHltResponse.hasData()) {
                                mModelCallback.onLoginSuccess(loginHltResponse);
                            } else {
                                mModelCallback.onAbnormalResponse(loginHltResponse.getBid(), loginHltResponse.getStatus(), loginHltResponse.getMessage());
                            }
                        } else {
                            mModelCallback.onEmptyResponse();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mModelCallback != null && shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (mModelCallback != null) {
                            mModelCallback.onFailure(throwable);
                        }
                    }
                }));
    }

    /**
     * The form map stays empty, so only the signer's client fields go with this request.
     */
    public void loadPictureVerifyCode() {
        if (mModelCallback != null && shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        subscription.add(networkHelper.create("https://api.mall.example", ApiService.class)
                .requestPictureVerifyCode(RequestSigner.buildRequestParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PictureVerfiyCodeResponse>() {
                    @Override
                    public void accept(PictureVerfiyCodeResponse pictureVerfiyCodeResponse) throws Exception {
                        if (mModelCallback == null) {
                            return;
                        }
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (pictureVerfiyCodeResponse != null) {
                            // A reply with data goes to onPictureCodeLoaded, one without data goes
                            // to onAbnormalResponse, and a null reply goes to onEmptyResponse.
                            if (pictureVerfiyCodeResponse.hasData()) {
                                mModelCallback.onPictureCodeLoaded(pictureVerfiyCodeResponse);
                            } else {
                                mModelCallback.onAbnormalResponse(pictureVerfiyCodeResponse.getBid(), pictureVerfiyCodeResponse.getStatus(), pictureVerfiyCodeResponse.getMessage());
                            }
                        } else {
                            mModelCallback.onEmptyResponse();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mModelCallback != null && shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (mModelCallback != null) {
                            mModelCallback.onFailure(throwable);
                        }
                    }
                }));
    }

    /**
     * Disposing first stops the pending results from arriving, then the callback is dropped so no
     * later call reaches the view; a reply already under way finds no callback and is dropped.
     */
    public void release() {
        // clear() disposes every held request but leaves the container open, so a request started
        // after release() can still be added and run. Its result is then dropped by the
        // null-callback checks.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.clear();
        }
        mModelCallback = null;
    }
}
