/*
 * Subclass of the ultra-ptr frame that keeps the library's pull handling and adds one hook,
 * updateHeaderPosition, run after every position change. The default hook resets the header's
 * translation and reports that the header follows the pull.
 */
package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The fork's frame: the served ultra-ptr layout does the pulling, with the fork's header hook
 * called after each move.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator mPtrIndicator) {
        // super runs first, so the hook sees the indicator after the library has applied the move.
        super.onPositionChange(isInTouching, status, mPtrIndicator);
        updateHeaderPosition(this, mPtrIndicator);
    }

    // Called after each move: returns whether the header follows the pull (here it does: any pinning translation is cleared).
    protected boolean updateHeaderPosition(PtrFrameLayout frame, PtrIndicator indicator) {
        frame.getHeaderView().setTranslationY(0);
        return true;
    }
}
