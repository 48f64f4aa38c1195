/*
 * Injectable presenter for HomeDataView with a blank response type. Its createRequest returns null
 * rather than an observable.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseRequestPresenter;

import io.reactivex.Observable;

public class HomeDataLoader extends BaseRequestPresenter<HomeDataView, BlankResponse> {

    @javax.inject.Inject
    public HomeDataLoader() {
    }

    @Override
    public Observable createRequest() {
        return null;
    }
}
