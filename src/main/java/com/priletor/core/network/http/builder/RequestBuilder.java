/*
 * Fluent base for building an HttpRequest from a URL.
 */
package com.priletor.core.network.http.builder;

import com.priletor.core.network.http.request.HttpRequest;

public abstract class RequestBuilder {

    protected String url;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public abstract HttpRequest build();
}
