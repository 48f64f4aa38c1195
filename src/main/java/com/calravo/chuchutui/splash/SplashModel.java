package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.BaseRequestPresenter;
import com.priletor.core.data.prefs.AppPreferences;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;

import io.reactivex.p;

public class SplashModel extends BaseRequestPresenter<SplashContract, UnitVersionResponse> {

    AppPreferences preferences;

    @Override
    public p createRequest() {
        return null;
    }

    private io.reactivex.d0.b_2 disposable;

    /**
     * Can be called when nothing is pending; a null or already disposed handle is left alone.
     */
    public void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
