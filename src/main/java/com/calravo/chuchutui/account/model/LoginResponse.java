/*
 * Types the WeChat login answer with LoginHltResponse.LoginData, so it carries the same token, uid
 * and p_id fields as the phone login.
 */
package com.calravo.chuchutui.account.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;

/**
 * Answer to the WeChat login: the same login data (token, uid, p_id) as the phone login.
 */
public class LoginResponse extends BaseResponse<LoginHltResponse.LoginData> {

    private static final long serialVersionUID = 6152209634184573410L;
}
