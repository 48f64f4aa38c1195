/*
 * Entry point that starts a GET request builder.
 */
package com.priletor.core.network.http.utils;

import com.priletor.core.network.http.builder.GetBuilder;
import com.priletor.core.network.http.builder.RequestBuilder;

public class HttpUtils {
    public static RequestBuilder get() {
        return new GetBuilder();
    }
}
