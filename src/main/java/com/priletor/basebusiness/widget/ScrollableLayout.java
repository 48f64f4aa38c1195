/*
 * Plain LinearLayout subclass that layouts name; it adds no behaviour.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home fragment's layout that holds the top bar and the web content.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * For creating the layout in code.
     */
    public ScrollableLayout(Context context) {
        super(context);
    }

    /**
     * Used when the layout is inflated from XML.
     */
    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
