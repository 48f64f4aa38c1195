/*
 * Callback contract through which MainModel reports blank responses to MainPresenter.
 */
package com.calravo.chuchutui.main;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.ModelCallback;

public interface MainPresenterContract extends ModelCallback<BlankResponse> {
}
