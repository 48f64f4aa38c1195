/*
 * Request model paired with SplashPresenter. Its request factory returns null, and disposeRequest
 * disposes the held subscription only when one is set and still live; the presenter calls it on
 * destroy.
 */
package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.BaseRequestPresenter;
import com.priletor.core.data.prefs.AppPreferences;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SplashModel extends BaseRequestPresenter<SplashContract, UnitVersionResponse> {

    AppPreferences preferences;

    @Inject
    public SplashModel() {
    }

    @Override
    public Observable createRequest() {
        return null;
    }

    private io.reactivex.disposables.Disposable disposable;

    /**
     * Safe to call repeatedly; an already-disposed or unset subscription is skipped.
     */
    public void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
