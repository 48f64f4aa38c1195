/*
 * Sits between the login view and the request presenter held in model. The view's calls for an SMS
 * code, a picture code, login or registration go straight to the model, and the model's results
 * come back through the LoginHltCallback methods and go on to view. onDestroy must run so that the
 * model cancels its pending requests and drops its reference to this callback.
 */
package com.calravo.chuchutui.accounthlt;

import android.util.Log;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseCallbackPresenter;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;

public class PhoneVerifyCallbackImpl extends BaseCallbackPresenter<LoginHltView, PhoneVerifyPresenter, BlankResponse> implements LoginHltCallback {

    @javax.inject.Inject
    public PhoneVerifyCallbackImpl() {
    }

    public void sendPhoneVerifyCode(String mobile, String unionStr, String imgCode) {
        Log.e("LoginDebug","p--sendPhoneVerifyCode: ");
        model.sendPhoneVerifyCode(mobile, unionStr, imgCode);
    }
    public void login(String mobile, String phoneVerifyCode) {
        model.login(mobile, phoneVerifyCode);
    }
    public void register(String mobile, String phoneVerifyCode) {
        model.register(mobile, phoneVerifyCode);
    }

    public void requestPictureCode() {
        model.loadPictureVerifyCode();
    }

    @Override
    public void onPictureCodeLoaded(PictureVerfiyCodeResponse pictureVerfiyCodeResponse) {
        view.onDataLoaded(pictureVerfiyCodeResponse);
    }

    @Override
    public void onBlankResponse(BlankResponse blankResponse) {
        view.onDataLoaded(blankResponse);
    }

    @Override
    public void onSendCodeFailed() {
        if (view != null) view.onSendCodeFailed();
    }

    @Override
    public void onLoginSuccess(LoginHltResponse loginHltResponse) {
        // Status 0 is the only success here; a reply with status 1, for example, sends
        // getMessage() to showErrorMessage and the view is never told of the login.
        if (loginHltResponse.getStatus() ==0 ){
            if (view != null) view.onLoginSuccess(loginHltResponse);
        }else {
            showErrorMessage(loginHltResponse.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) model.release();
    }
}
