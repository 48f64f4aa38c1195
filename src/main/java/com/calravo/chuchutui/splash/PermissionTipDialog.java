/*
 * Non-cancellable dialog that explains the start-up permissions. SplashActivity shows it and
 * attaches the SplashPresenter through setPresenter. The positive button requests phone-state and
 * storage permissions through RxPermissions and passes the combined result to the presenter. If
 * the user chose never to be asked again, it opens the app's system settings page instead.
 * onResume re-checks two of the permissions, so returning from settings with them granted
 * dismisses the dialog and lets start-up continue.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.sousougou.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionTipDialog extends DialogFragment {

    /**
     * May be null; every use checks it, so without it the dialog only shows and requests.
     */
    private SplashPresenter presenter;

    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment and the dialog are both made non-cancellable, and below the back key and
        // outside touches are blocked too, so only the buttons close it.
        setCancelable(false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.go_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                })
                .setNeutralButton(R.string.privacy_policy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the privacy policy page in the in-app web view.
                        WebViewActivity.start(getActivity(), "https://h5.example/static/userCenter/privacy.html");
                    }
                })
                .create();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it neither cancels the dialog nor
                // reaches the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEachCombined emits a single Permission covering all three: granted only if all
        // three are granted, rationale if a denied one can still be asked, and otherwise at least
        // one is denied permanently.
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (presenter != null) {
                                presenter.onPermissionResult(true);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            if (presenter != null) {
                                presenter.onPermissionResult(false);
                            }
                        } else {
                            // Denied permission with ask never again
                            openAppSettings();
                        }
                    }
                });
    }

    private void openAppSettings() {
        // Needs the presenter's context and activity; without them the settings page is silently
        // not opened.
        if (presenter == null || presenter.getContext() == null || presenter.getActivity() == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:<name>" URI selects this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", presenter.getActivity().getPackageName(), null);
        intent.setData(uri);
        presenter.getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        // Only these two permissions are checked, the same two SplashPresenter.checkPermissions
        // requires; read-storage is not needed to continue.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Dismissed before notifying, so the dialog is gone by the time the presenter
            // schedules navigation.
            dismiss();
            presenter.onPermissionResult(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // An already-added fragment is removed first so it can be shown again. Any exception,
            // for example after state is saved, is swallowed, so showing is best effort.
            if (isAdded()) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.show(fragmentManager, tag);
        }catch (Exception ignore){

        }
    }
}
