package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseRequestPresenter;

import io.reactivex.p;

public class HomeDataLoader extends BaseRequestPresenter<HomeDataView, BlankResponse> {
    /**
     * Returns null, so this presenter builds no request of its own.
     */
    @Override
    public p createRequest() {
        return null;
    }
}
