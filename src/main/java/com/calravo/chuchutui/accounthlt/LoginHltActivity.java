/*
 * Runs the phone login screen. When the screen is ready it asks the presenter for a picture code
 * and keeps that answer's union_str. When an SMS code is requested, it passes the union_str along
 * with the typed phone number and picture code. Login and register send the phone number and SMS
 * code. The presenter reports back through the LoginHltView methods, and a successful login stores
 * the account and moves on to the next screen.
 */
package com.calravo.chuchutui.accounthlt;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.store.UserAccountManager;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.PictureVerfiyCodeResponse;
import com.calravo.chuchutui.databinding.LoginRegistBaseBinding;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.utils.TokenUtils;
import com.calravo.sousougou.R;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseActivity;

/**
 * Phone login: picture code (its union_str is kept), SMS code, then login or registration with it.
 */
public class LoginHltActivity extends BaseActivity<PhoneVerifyCallbackImpl> implements LoginHltView, View.OnClickListener {

    private LoginRegistBaseBinding binding;
    /**
     * Null until the first picture code arrives, so a send before that passes null.
     */
    private String unionStr;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginHltActivity.class));
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_regist);
    }

    @Override
    public void setListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivRegistRefresh.setOnClickListener(this);
        binding.tvSendPhoneVerifyCode.setOnClickListener(this);
        binding.tvDoLogin.setOnClickListener(this);
        binding.tvDoRegist.setOnClickListener(this);
    }

    @Override
    public void onViewReady() {
        // Loads a picture code as soon as the screen is ready, so the user has one to type.
        presenter.requestPictureCode();
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, including back and refresh, where they go unused.
        String mobile = binding.editRegistPhoneNum.getText().toString().trim();
        String smsCode = binding.editRegistPhoneCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_regist_refresh:
                presenter.requestPictureCode();
                break;
            case R.id.tv_send_phone_verify_code:
                // Sends the union_str of the latest picture code, since each refresh replaces it.
                presenter.sendPhoneVerifyCode(mobile, unionStr, binding.editRegistPictureNum.getText().toString().trim());
                break;
            case R.id.tv_do_login:
                presenter.login(mobile, smsCode);
                break;
            case R.id.tv_do_regist:
                presenter.register(mobile, smsCode);
                break;
        }
    }

    @Override
    public void onDataLoaded(PictureVerfiyCodeResponse response) {
        // Overwrites the kept union_str with each new picture code.
        unionStr = response.getData().getUnion_str();
    }

    @Override
    public void onDataLoaded(BlankResponse response) {
        // A blank answer here belongs to the SMS send. Success shows the sent text, and any other
        // status shows the server's message.
        showToast(response.isSuccess() ? getString(R.string.sms_code_sent) : response.getMessage());
    }

    @Override
    public void onSendCodeFailed() {
        showToast(getString(R.string.sms_code_send_failed));
    }

    /**
     * Stores the login, then opens the next screen as the splash does: invite-code entry for p_id "0",
     * else the main screen.
     */
    @Override
    public void onLoginSuccess(LoginHltResponse response) {
        LoginHltResponse.LoginData data = response.getData();
        // The token is stored twice: in the account preferences and through TokenUtils.
        UserAccountManager.saveLogin(data.getToken(), data.getUid(), data.getP_id());
        TokenUtils.saveToken(this, data.getToken());
        // "0".equals is null-safe, so a null p_id opens the main screen. For example, p_id "0"
        // opens invite-code entry and p_id "1024" opens the main screen.
        if ("0".equals(data.getP_id())) {
            InviteCodeActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        // finish keeps back from returning to the login.
        finish();
    }
}
