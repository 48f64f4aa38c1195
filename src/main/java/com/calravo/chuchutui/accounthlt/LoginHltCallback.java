/*
 * Declares the callbacks the phone verification requests report to. It adds picture code, blank
 * answer, send failure and login success to the ModelCallback of BlankResponse.
 */
package com.calravo.chuchutui.accounthlt;

import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.ModelCallback;

/**
 * What the phone verification requests report.
 */
public interface LoginHltCallback extends ModelCallback<BlankResponse> {
    void onPictureCodeLoaded(PictureVerfiyCodeResponse response);

    void onBlankResponse(BlankResponse response);

    void onSendCodeFailed();

    void onLoginSuccess(LoginHltResponse response);
}
