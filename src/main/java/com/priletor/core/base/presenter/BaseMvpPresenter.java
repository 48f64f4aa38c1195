/*
 * Presenter base that links a view and an injected model. attachView stores the view and registers
 * this presenter as the model's callback, and onDestroy releases the model's requests and drops
 * the view. Once detached, getContext and getActivity give null and showErrorMessage does nothing.
 */
package com.priletor.core.base.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.priletor.core.base.model.BasePresenter;
import com.priletor.core.base.view.BaseView;
import com.priletor.core.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Presenter between a view and its model; the model reports back to this presenter.
 */
public class BaseMvpPresenter<V extends BaseView, M extends BasePresenter> {

    protected V view;
    @Inject
    protected M model;

    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        this.view = view;
        if (model != null) {
            // Passes the presenter itself as the model's callback, which needs the unchecked cast
            // because M is raw.
            model.setModelCallback(this);
        }
    }

    /**
     * Called once the view's content is laid out.
     */
    public void onViewCreated() {
    }

    public Context getContext() {
        // Null before attachView and after onDestroy.
        return view == null ? null : view.getContext();
    }

    public FragmentActivity getActivity() {
        return view == null ? null : view.getActivity();
    }

    public void showErrorMessage(String message) {
        // A toast is only shown while a view is attached.
        if (getContext() != null) {
            ToastUtils.show(getContext(), message);
        }
    }

    public void onDestroy() {
        if (model != null) {
            model.release();
        }
        // Cleared after release so no callback still in flight can reach a destroyed screen.
        view = null;
    }
}
