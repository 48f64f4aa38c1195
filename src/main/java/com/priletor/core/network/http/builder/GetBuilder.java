/*
 * Builder that yields a GET HttpRequest for the URL it was given.
 */
package com.priletor.core.network.http.builder;

import com.priletor.core.network.http.factory.RequestFactory;
import com.priletor.core.network.http.request.HttpRequest;

public class GetBuilder extends RequestBuilder {
    @Override
    public HttpRequest build() {
        HttpRequest request = RequestFactory.get();
        request.setUrl(url);
        return request;
    }
}
