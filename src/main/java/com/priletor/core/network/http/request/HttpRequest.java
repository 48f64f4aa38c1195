/*
 * Base of the hand-built HTTP requests. A subclass turns url and its own fields into an OkHttp
 * Request in createRequest, and this class sends it through NetworkHelper's shared client. The
 * blocking execute returns the raw Response. The callback form decodes the body into a Bitmap on
 * OkHttp's thread and reports to a BitmapCallback through a main-thread Handler.
 */
package com.priletor.core.network.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.priletor.core.network.helper.NetworkHelper;
import com.priletor.core.network.http.callback.BitmapCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP request over the app's OkHttp client: execute() runs it on the calling thread,
 * execute(callback) in the background with the result delivered on the main thread.
 */
public abstract class HttpRequest {

    protected String url;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same object, for builder-style chaining.
     */
    public HttpRequest build() {
        return this;
    }

    protected abstract Request createRequest();

    public Response execute() throws IOException {
        // The caller owns the returned Response and must close it.
        return NetworkHelper.client().newCall(createRequest()).execute();
    }

    public void execute(final BitmapCallback callback) {
        // Bound to the main looper explicitly, so this method may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        NetworkHelper.client().newCall(createRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Decoding happens on OkHttp's background thread; decodeStream gives null for
                // bytes that are not an image.
                final Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // Closed after decoding and before the post, which frees the connection whatever
                // the outcome.
                response.close();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            // An HTTP error, a missing body and undecodable bytes all end up here
                            // as one IOException naming the url.
                            callback.onError(call, new IOException("no image at " + url), 0);
                        } else {
                            callback.onResponse(bitmap, 0);
                        }
                    }
                });
            }
        });
    }
}
