/*
 * Declares what the phone login presenter calls on its screen. The two onDataLoaded overloads are
 * chosen by the answer's static type.
 */
package com.calravo.chuchutui.accounthlt;

import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseView;

public interface LoginHltView extends BaseView {
    void onDataLoaded(PictureVerfiyCodeResponse response);

    void onDataLoaded(BlankResponse response);

    void onSendCodeFailed();

    void onLoginSuccess(LoginHltResponse response);
}
