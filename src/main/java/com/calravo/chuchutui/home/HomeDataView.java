package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.ModelCallback;

/**
 * Callback type the home data loader reports to.
 */
public interface HomeDataView extends ModelCallback<BlankResponse> {
}
