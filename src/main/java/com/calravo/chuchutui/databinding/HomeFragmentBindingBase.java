/*
 * Holds the home fragment's root, its top bar's binding and the web container as final fields.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for HomeFragmentBinding; keeps the root, the included top bar's binding and the container the web
 * fragment goes into as public fields.
 */
public abstract class HomeFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final SearchBaseBinding mTopBar;
    @NonNull
    public final LinearLayout mWebContainer;

    /**
     * Parameter order must match the casts in HomeFragmentBinding, which passes slots 0, 2 and 3.
     */
    protected HomeFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , SearchBaseBinding topBar
        , LinearLayout webContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
        // mTopBar is a binding, not a view. The top bar's own views are reached through its
        // fields, such as mTopBar.mSearchContainer.
        this.mTopBar = topBar;
        this.mWebContainer = webContainer;
    }
}
