/*
 * Base activity for MVP screens: it attaches a Dagger-injected presenter to itself and then drives
 * a fixed sequence of overridable setup hooks. It acts as its own BaseView, returning itself as
 * both activity and context. The loading view comes from the subclass's createLoadingView on first
 * use. The presenter is destroyed before the activity is.
 */
package com.priletor.core.mvp.v.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.priletor.core.base.presenter.BaseMvpPresenter;
import com.priletor.core.base.view.BaseView;
import com.priletor.core.base.view.loading.LoadingView;
import com.priletor.core.utils.ToastUtils;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base screen: Dagger injects the presenter, which is attached here and destroyed with the screen.
 * onCreate calls, in order: handleBundle, restoreState, bindLayout, initData, setListeners, onViewReady.
 */
public abstract class BaseMVPActivity<P extends BaseMvpPresenter> extends DaggerAppCompatActivity implements BaseView {

    @Inject
    protected P presenter;
    /**
     * True when the screen is being recreated from saved state.
     */
    protected boolean stateRestored;
    private LoadingView loadingView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // DaggerAppCompatActivity injects inside super.onCreate, so presenter is only usable after
        // this line.
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Null savedInstanceState means a fresh start; any other value means the screen is being
        // recreated.
        boolean restoring = savedInstanceState != null;
        // Extras may be null when the intent carried none.
        handleBundle(getIntent().getExtras(), restoring);
        restoreState(savedInstanceState, restoring);
        // bindLayout comes before initData, setListeners and onViewReady, so those may look up
        // views.
        bindLayout();
        initData();
        setListeners();
        onViewReady();
    }

    public void handleBundle(Bundle bundle, boolean restoreSavedInstanceState) {
    }

    public void restoreState(Bundle savedInstanceState, boolean isRestoring) {
        // Subclasses that override this must call super or stateRestored stays false.
        stateRestored = isRestoring;
    }

    protected abstract void bindLayout();

    public void initData() {
    }

    public void setListeners() {
    }

    /**
     * The screen's start, once its layout is bound and its listeners set.
     */
    public void onViewReady() {
    }

    protected abstract LoadingView createLoadingView();

    @Override
    public void showLoading() {
        if (loadingView == null) {
            // Made only when first needed, so a screen that never shows loading never builds one.
            loadingView = createLoadingView();
        }
        loadingView.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingView != null) {
            // A no-op until showLoading has built the view.
            loadingView.dismiss();
        }
    }

    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the model's requests are released while the activity
        // still exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
