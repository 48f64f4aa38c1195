/*
 * Pull-to-refresh container that installs a PullRefreshHeaderView as its header on construction
 * and stops the header from moving once the pull passes the header's height. A refresh triggers at
 * half the header height, and a new pull may start right after the previous one.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.priletor.core.utils.LogUtils;
import com.calravo.refresh.ultrapulltorefresh.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新视图自定义封装
 */
public class PullRefreshView extends PtrFrameLayout {

    private String TAG = "PullRefreshView";

    private PullRefreshHeaderView headerView;

    public PullRefreshView(Context context) {
        super(context);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        headerView = new PullRefreshHeaderView(getContext());
        setHeaderView(headerView);
        // The same header is added as a UI handler as well as set as the header view.
        addPtrUIHandler(headerView);

        // 0.5f means that releasing after pulling half the header's height starts a refresh; a
        // 200px header refreshes from a 100px pull.
        setRatioOfHeaderHeightToRefresh(0.5f);
        setEnabledNextPtrAtOnce(true);

    }

    @Override
    protected boolean updateHeaderPosition(PtrFrameLayout frame, PtrIndicator mPtrIndicator) {
        LogUtils.info(TAG, mPtrIndicator.getCurrentPosY() + "|" + frame.getHeaderHeight() + "|");
        // Past the header height the header is pinned at y 0 and false is returned instead of
        // delegating, so a further pull does not move it; with a 200px header, position 250 pins
        // it and position 150 uses the default update.
        if (mPtrIndicator.getCurrentPosY() > frame.getHeaderHeight()) {
            ViewCompat.setY(frame.getHeaderView(), 0);
            return false;
        } else {
            return super.updateHeaderPosition(frame, mPtrIndicator);
        }
    }

}
