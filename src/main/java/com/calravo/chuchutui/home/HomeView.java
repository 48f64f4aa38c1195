/*
 * Home screen view; its presenter calls addWebFragment once the view exists.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.mvp.BaseView;

public interface HomeView extends BaseView {
    void addWebFragment();
}
