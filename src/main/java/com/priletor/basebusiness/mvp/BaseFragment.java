/*
 * Base fragment for business screens that ties a Dagger-injected presenter to the view's
 * lifecycle. The presenter is attached before any subclass hook runs, told onViewCreated once the
 * view exists, and told onDestroy when the view goes. Subclasses supply the content view, data,
 * listeners and empty state, while this class supplies a loading dialog made on first use.
 */
package com.priletor.basebusiness.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.widget.LoadingDialog;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;

/**
 * Base fragment: Dagger injects the presenter. The content view comes from createContentView, then
 * initData gets the fragment's arguments, then bindListeners and setupEmptyView run.
 */
public abstract class BaseFragment<P extends BaseCallbackPresenter> extends DaggerFragment implements BaseView {

    @Inject
    protected P presenter;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DaggerFragment injects in onAttach, so the presenter is already set here; the null check
        // lets a fragment run without a bound presenter.
        if (presenter != null) {
            presenter.attachView(this);
        }
        View view = createContentView(inflater, container, savedInstanceState);
        // Runs after the view exists, so initData may touch it; arguments may be null, and the
        // flag is true only when the fragment is being rebuilt from saved state.
        initData(getArguments(), savedInstanceState != null);
        bindListeners();
        setupEmptyView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after onCreateView has returned and all four hooks have run, so the presenter sees
        // a fully set-up view.
        if (presenter != null) {
            presenter.onViewCreated();
        }
    }

    protected abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                              @Nullable Bundle savedInstanceState);

    public abstract void initData(Bundle arguments, boolean isRestSavedInstanceState);

    public abstract void bindListeners();

    public abstract void setupEmptyView();

    @Override
    public void showLoading() {
        // The dialog is made on the first call and reused by later show and dismiss pairs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter hears onDestroy before super.onDestroyView, while the fragment's view
        // still exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
