/*
 * Holds the main screen's bottom bar and view pager as final fields, set once by the constructor.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.priletor.basebusiness.widget.CustomViewPager;
import com.priletor.core.widget.bottombar.BottomBarView;

/**
 * Base for MainBinding; keeps the pager and the bottom bar as public fields.
 */
public abstract class MainBaseBinding extends ViewDataBinding {

    @NonNull
    public final BottomBarView bottomBar;
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Parameter order must match the casts in MainBinding, which passes slots 2 and 1 in this order.
     */
    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomBarView bottomBar
        , CustomViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // bottomBar comes before viewPager here, the reverse of their slot numbers: slot 2 is the
        // bottom bar and slot 1 is the pager.
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }
}
