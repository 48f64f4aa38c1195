/*
 * Presenter of the home web page. It does nothing of its own except, when the view is created,
 * tell the attached view to add its web fragment.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseCallbackPresenter;

import javax.inject.Inject;

public class HomeWebPresenter extends BaseCallbackPresenter<HomeView, HomeDataLoader, BlankResponse> implements HomeDataView {

    @Inject
    public HomeWebPresenter() {
    }

    /**
     * The home page's web fragment goes in once the fragment's view is there.
     */
    @Override
    public void onViewCreated() {
        // Skips the call when no view is set.
        if (view != null) {
            view.addWebFragment();
        }
    }
}
