package com.calravo.refresh.ultrapulltorefresh.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.calravo.refresh.ultrapulltorefresh.ptr.f.a_2;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The fork's frame: the served ultra-ptr layout does the pulling, with the fork's indicator and
 * handlers joined to it.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private final a_2 indicator = new a_2();

    public PtrFrameLayout(Context context) {
        super(context);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPtrIndicator(indicator);
    }

    /**
     * Adds the fork's handler, wrapped as a served handler.
     */
    public void a(final PtrUIHandler handler) {
        addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.c(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.d(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.b(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.a(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, indicator);
            }
        });
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator mPtrIndicator) {
        super.onPositionChange(isInTouching, status, mPtrIndicator);
        a(this, indicator);
    }

    // Called after each move: returns whether the header follows the pull (here it does: any pinning translation is cleared).
    protected boolean a(PtrFrameLayout frame, a_2 indicator) {
        frame.getHeaderView().setTranslationY(0);
        return true;
    }
}
