/*
 * Process-level helpers that read state through BaseApplication's static context.
 */
package com.priletor.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.priletor.core.BaseApplication;

import java.util.List;

public class AppUtils {

    public static String getPackageName() {
        // Needs BaseApplication.onCreate to have run; before that getAppContext is null.
        return BaseApplication.getAppContext().getPackageName();
    }

    public static boolean isAppForeground(Context context) {
        return isPackageForeground(context.getPackageName());
    }

    /**
     * True when a process of the package runs in the foreground.
     */
    public static boolean isPackageForeground(String packageName) {
        // Uses the application context, so the context argument of isAppForeground only supplies
        // the package name.
        ActivityManager am = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }
}
