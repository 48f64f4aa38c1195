/*
 * Screen contract: loading state plus access to the activity and context.
 */
package com.priletor.core.base.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void dismissLoading();

    FragmentActivity getActivity();

    Context getContext();
}
