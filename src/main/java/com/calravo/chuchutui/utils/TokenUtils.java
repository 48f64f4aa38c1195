/*
 * Writes the token as a cookie on each H5 host for the WebViews to send. A null token writes an
 * empty value.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Hands the login token to the H5 pages: a "token" cookie on the hosts the web views load.
 */
public class TokenUtils {

    static final String[] H5_HOSTS = {"https://h5.shop.example", "http://h5.example", "https://h5.example"};

    public static void saveToken(Context context, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are switched on first so the WebViews accept and send them.
        cookieManager.setAcceptCookie(true);
        for (String host : H5_HOSTS) {
            cookieManager.setCookie(host, "token=" + (token == null ? "" : token));
        }
        // Writes the cookies to storage now instead of later.
        cookieManager.flush();
    }
}
