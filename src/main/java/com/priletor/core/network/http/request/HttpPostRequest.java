/*
 * Sends params as an application/x-www-form-urlencoded body.
 */
package com.priletor.core.network.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST of form fields.
 */
public class HttpPostRequest extends HttpRequest {

    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Request createRequest() {
        FormBody.Builder body = new FormBody.Builder();
        // With null params the POST goes out with an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped; fields follow the
                // map's iteration order.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
