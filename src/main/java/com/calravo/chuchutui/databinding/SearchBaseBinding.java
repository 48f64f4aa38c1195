/*
 * Holds the home top bar's three views as final fields. HomeFragmentBindingBase reaches them
 * through its mTopBar.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.core.fonts.CustomTextView;

/**
 * Base for SearchBinding, the home top bar; keeps the customer-service icon, the search box and its
 * default word as public fields.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mIvCustom;
    @NonNull
    public final LinearLayout mSearchContainer;
    @NonNull
    public final CustomTextView mSearchDefaultWord;

    /**
     * Parameter order must match the casts in SearchBinding, which passes slots 3, 1 and 2.
     */
    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCustom
        , LinearLayout searchContainer
        , CustomTextView searchDefaultWord
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields keep an m prefix and the parameters do not. Slot 3 is the icon, slot 1 the search
        // box and slot 2 the default word.
        this.mIvCustom = ivCustom;
        this.mSearchContainer = searchContainer;
        this.mSearchDefaultWord = searchDefaultWord;
    }
}
