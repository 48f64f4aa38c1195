/*
 * Main-thread result hooks for HttpRequest.execute(BitmapCallback); id is always 0 there.
 */
package com.priletor.core.network.http.callback;

import android.graphics.Bitmap;

import okhttp3.Call;

/**
 * Result of an image download, on the main thread.
 */
public abstract class BitmapCallback {
    public abstract void onResponse(Bitmap response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
