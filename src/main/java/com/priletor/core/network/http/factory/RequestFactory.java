/*
 * Creates a fresh, empty GET or POST request; callers set the URL afterwards.
 */
package com.priletor.core.network.http.factory;

import com.priletor.core.network.http.request.HttpGetRequest;
import com.priletor.core.network.http.request.HttpPostRequest;
import com.priletor.core.network.http.request.HttpRequest;

public class RequestFactory {
    public static HttpRequest get() {
        return new HttpGetRequest();
    }

    public static HttpRequest post() {
        return new HttpPostRequest();
    }
}
