package com.calravo.refresh.ultrapulltorefresh.ptr.f;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The fork's indicator: the served one, with d() for the header's current Y position.
 */
public class a_2 extends PtrIndicator {

    public int d() {
        return getCurrentPosY();
    }
}
