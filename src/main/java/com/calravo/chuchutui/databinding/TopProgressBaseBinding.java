/*
 * Gives the top-progress layout's binding typed access to its progress bar, status-bar strip and
 * content container. The subclass finds the views and passes them up through the protected
 * constructor, which stores each in a final field, so callers reach them directly once the binding
 * exists.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Base for TopProgressBinding; keeps the top progress bar, the status-bar strip and the content container
 * as public fields.
 */
public abstract class TopProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar pbTop;
    @NonNull
    public final LinearLayout statusBarLayout;
    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * Parameter order must match the casts in TopProgressBinding, which passes slots 4, 3 and 2.
     */
    protected TopProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbTop
        , LinearLayout statusBarLayout
        , RelativeLayout containerLayout
        ) {
        // The first three arguments go to ViewDataBinding unchanged; _localFieldCount is the
        // number of observable slots it tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.pbTop = pbTop;
        this.statusBarLayout = statusBarLayout;
        this.containerLayout = containerLayout;
    }
}
