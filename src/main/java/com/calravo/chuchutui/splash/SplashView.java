/*
 * Splash screen view: one method for each permission outcome and one to schedule leaving the
 * screen.
 */
package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.BaseView;

public interface SplashView extends BaseView {
    void onPermissionMissing();

    void onPermissionGranted();

    void scheduleNavigation();
}
