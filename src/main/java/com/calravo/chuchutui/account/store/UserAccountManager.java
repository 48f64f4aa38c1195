/*
 * Reads and writes the login under the preference keys token, uid and p_id, through App's
 * preferences.
 */
package com.calravo.chuchutui.account.store;

import android.text.TextUtils;

import com.calravo.chuchutui.App;

/**
 * The logged-in account, kept in the app's preferences: token, uid and p_id.
 */
public class UserAccountManager {

    public static boolean isLoggedIn() {
        // Logged in means a non-empty token. The default "" for an absent key makes this false.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return App.getInstance().getPreferences().getString("token", "");
    }

    public static String getUid() {
        return App.getInstance().getPreferences().getString("uid", "");
    }

    /**
     * Three separate writes. p_id is stored but has no getter in this class.
     */
    public static void saveLogin(String token, String uid, String pId) {
        App.getInstance().getPreferences().putString("token", token);
        App.getInstance().getPreferences().putString("uid", uid);
        App.getInstance().getPreferences().putString("p_id", pId);
    }
}
