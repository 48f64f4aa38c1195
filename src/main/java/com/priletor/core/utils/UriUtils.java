/*
 * Parses a non-empty string into a Uri rebuilt through its builder; null or empty input returns
 * null.
 */
package com.priletor.core.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {
    public static Uri parseUri(String uriString) {
        if (TextUtils.isEmpty(uriString)) return null;
        return Uri.parse(uriString).buildUpon().build();
    }
}
