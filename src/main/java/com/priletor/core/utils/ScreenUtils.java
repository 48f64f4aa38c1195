/*
 * Reports display size from the application context's display metrics.
 */
package com.priletor.core.utils;

import android.util.DisplayMetrics;

import com.priletor.core.BaseApplication;

public class ScreenUtils {
    /**
     * The screen size as "widthxheight" in pixels, e.g. "1080x1920".
     */
    public static String getScreenSize() {
        // Reads the application context, so BaseApplication.onCreate must have run first.
        DisplayMetrics metrics = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
