/*
 * SharedPreferences-backed Storage kept in the private "app_prefs" file.
 */
package com.priletor.core.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.priletor.core.storage.prefs.Storage;

/**
 * The app's one preferences file (uid, token, p_id, push_token, key_config).
 */
public class AppPreferences implements Storage {

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Uses the application context, so holding this object does not keep an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
