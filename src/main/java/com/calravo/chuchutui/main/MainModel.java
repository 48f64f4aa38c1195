/*
 * Injectable model for the main screen, typed on the main callback contract and a blank response;
 * its createRequest returns null rather than an observable.
 */
package com.calravo.chuchutui.main;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseRequestPresenter;

import io.reactivex.Observable;

public class MainModel extends BaseRequestPresenter<MainPresenterContract, BlankResponse> {

    com.priletor.core.common.helper.AppHelper helper;

    @javax.inject.Inject
    public MainModel() {
    }

    @Override
    public Observable createRequest() {
        return null;
    }
}
