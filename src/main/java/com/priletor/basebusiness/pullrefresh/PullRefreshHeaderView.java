/*
 * Header view for the pull-to-refresh container. Every constructor inflates the
 * pull_refresh_header_view layout into itself, and all the PtrUIHandler callbacks are empty, so
 * the header changes with no refresh state. PullRefreshView creates it and registers it both as
 * the header and as a UI handler.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Description: 下拉刷新 header 视图
 */
public class PullRefreshHeaderView extends RelativeLayout implements PtrUIHandler {


    public PullRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument RelativeLayout constructor it calls exists from Lollipop on, hence the API
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PullRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * RelativeLayout.
     */
    private void initView() {
        // init view
        inflate(getContext(), R.layout.pull_refresh_header_view, this);
    }

    /**
     * The reset, prepare, begin, complete and position callbacks all leave the header's appearance
     * unchanged.
     */
    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

}
