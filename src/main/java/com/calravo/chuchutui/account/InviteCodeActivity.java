/*
 * Shows the invite-code screen and forwards a typed code to InviteCodePresenter. On success the
 * presenter calls onInviteBound, which opens the main screen and closes this one. On failure it
 * calls onBindInviteFailed, which shows a toast. Both skip controls count as bound and take the
 * same path.
 */
package com.calravo.chuchutui.account;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.calravo.chuchutui.databinding.InviteCodeBinding;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.sousougou.R;
import com.priletor.basebusiness.mvp.BaseActivity;

/**
 * Invite-code entry, shown after login to an account that has no inviter yet (p_id "0").
 */
public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeView, View.OnClickListener {

    private InviteCodeBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteCodeActivity.class));
    }

    @Override
    protected void bindLayout() {
        // setListeners dereferences binding, so this must have run before it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_code);
    }

    @Override
    public void setListeners() {
        binding.tvNext.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        binding.tvStepOverInviteCode.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvLoginAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The trimmed text is sent as is, even when it is empty.
                presenter.bindInvite(binding.etRecCode.getText().toString().trim());
                break;
            case R.id.tv_skip:
            case R.id.tv_step_over_inviteCode:
                onInviteBound();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_again:
                LoginActivity.start(this);
                // Closing this screen leaves the login screen in its place instead of stacking on
                // top of it.
                finish();
                break;
        }
    }

    @Override
    public void onInviteBound() {
        MainActivity.start(this);
        // finish removes this screen, so back from the main screen does not return to it.
        finish();
    }

    @Override
    public void onBindInviteFailed() {
        showToast(getString(R.string.invite_code_bind_failed));
    }
}
