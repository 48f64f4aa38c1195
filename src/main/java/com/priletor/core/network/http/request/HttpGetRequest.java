/*
 * Plain GET of url with no body.
 */
package com.priletor.core.network.http.request;

import okhttp3.Request;

public class HttpGetRequest extends HttpRequest {
    @Override
    protected Request createRequest() {
        // Request.Builder.url throws if url is null or not an http(s) URL.
        return new Request.Builder().url(url).get().build();
    }
}
