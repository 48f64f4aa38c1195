/*
 * Splash screen that drives start-up. When the view is ready it asks SplashPresenter to check
 * permissions, and on each resume it shows PermissionTipDialog while they are missing. Once the
 * presenter schedules navigation, it waits a second and then opens the login, invite-code or main
 * screen. The permissionTipNeeded flag, set by the presenter's callbacks, ties the permission
 * result to the dialog, which is dismissed and dropped on every pause.
 */
package com.calravo.chuchutui.splash;

import android.databinding.DataBindingUtil;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.data.prefs.AppPreferences;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.store.UserAccountManager;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.databinding.SplashBinding;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.sousougou.R;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    private SplashBinding binding;
    @Inject
    AppPreferences preferences;
    /**
     * Read in onResume, so the dialog is only shown while the activity is resumed.
     */
    private boolean permissionTipNeeded;
    private PermissionTipDialog permissionDialog;

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onViewReady() {
        // If both permissions are granted, the presenter goes straight on to config loading and
        // scheduleNavigation; otherwise it calls onPermissionMissing.
        presenter.checkPermissions();
    }

    /**
     * 延迟1秒进入下一页
     */
    @Override
    public void scheduleNavigation() {
        // Runs navigateNext on the main thread after 1000 ms, unless this activity was left (back)
        // or destroyed meanwhile; navigateNext then finishes this activity.
        binding.splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    navigateNext();
                }
            }
        },1000);
    }

    /**
     * 登录跳转
     */
    public void navigateNext() {
        if (UserAccountManager.isLoggedIn()) {
            //已登陆,进行跳转
            if ("sousougou".equals("chuchutui") ||
                    "sousougou".equals("sousougou")) {
                // A stored p_id of "0" leads to the invite-code screen; any other value, including
                // the empty default, leads to the main screen.
                String p_id = preferences.getString("p_id", "");
                if ("0".equals(p_id)) {
                    InviteCodeActivity.start(getActivity());
                } else {
                    MainActivity.start(getActivity());
                }
            } else if ("sousougou".equals("huanletao")) {
                MainActivity.start(getActivity());
            }
        } else {
            //未登录,进行登录
            if ("sousougou".equals("chuchutui") ||
                    "sousougou".equals("sousougou")) {
                LoginActivity.start(getActivity());
            } else if ("sousougou".equals("huanletao")) {
                LoginHltActivity.launch(getActivity());
            }
        }
        // Set after starting the next screen and before finish, so the fade applies to this
        // switch.
        overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_out);
        finish();
    }

    @Override
    public void onPermissionMissing() {
        permissionTipNeeded = true;
    }

    @Override
    public void onPermissionGranted() {
        permissionTipNeeded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because onPause discards the dialog, so it reappears after
        // returning from settings or the privacy page while permissions are still missing.
        if (permissionTipNeeded) {
            displayPermissionDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissPermissionTip();
    }

    private void displayPermissionDialog() {
        // A new dialog gets the presenter, so its button results and its resume re-check reach
        // SplashPresenter.onPermissionResult.
        if (permissionDialog == null) {
            permissionDialog = new PermissionTipDialog();
            permissionDialog.setPresenter(presenter);
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        permissionDialog.show(getActivity().getSupportFragmentManager(), "alert_permission");
    }

    public void dismissPermissionTip() {
        if (permissionDialog == null) return;

        permissionDialog.dismiss();
        // Nulled so the next display builds a fresh dialog.
        permissionDialog = null;
    }
}
