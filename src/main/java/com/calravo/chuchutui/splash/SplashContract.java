package com.calravo.chuchutui.splash;

import com.calravo.chuchutui.splash.model.UnitVersionResponse;
import com.priletor.basebusiness.mvp.ModelCallback;

/**
 * Callback type the splash model reports to.
 */
public interface SplashContract extends ModelCallback<UnitVersionResponse> {
}
