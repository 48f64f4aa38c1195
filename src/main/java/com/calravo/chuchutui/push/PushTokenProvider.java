/*
 * Reads the push token from the app-wide preferences through App's singleton; the context passed
 * in is not read.
 */
package com.calravo.chuchutui.push;

import android.content.Context;

import com.calravo.chuchutui.App;

public class PushTokenProvider {
    /**
     * The stored push token, "" when none.
     */
    public static String getPushToken(Context context) {
        return App.getInstance().getPreferences().getString("push_token", "");
    }
}
