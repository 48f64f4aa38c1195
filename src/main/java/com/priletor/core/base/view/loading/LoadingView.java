/*
 * Show and dismiss hooks for a loading indicator.
 */
package com.priletor.core.base.view.loading;

/**
 * What a screen shows while a request runs.
 */
public interface LoadingView {
    void show();

    void dismiss();
}
