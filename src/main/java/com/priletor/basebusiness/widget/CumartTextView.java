/*
 * Thin subclass of the support TextView, kept so layouts can name the app's own type.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, used by its layouts and bindings.
 */
public class CumartTextView extends AppCompatTextView {

    /**
     * For creating the view in code.
     */
    public CumartTextView(Context context) {
        super(context);
    }

    /**
     * The constructor the inflater uses for XML layouts.
     */
    public CumartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
