package com.calravo.refresh.ultrapulltorefresh.ptr;

import com.calravo.refresh.ultrapulltorefresh.ptr.f.a_2;

/**
 * The fork's header callbacks, forwarded from the served handler by PtrFrameLayout.a(handler):
 * c = onUIReset, d = onUIRefreshPrepare, b = onUIRefreshBegin, a = onUIRefreshComplete.
 */
public interface PtrUIHandler {

    void c(PtrFrameLayout frame);

    void d(PtrFrameLayout frame);

    void b(PtrFrameLayout frame);

    void a(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, a_2 indicator);
}
