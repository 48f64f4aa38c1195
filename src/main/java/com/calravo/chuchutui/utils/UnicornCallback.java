/*
 * Image loader handed to the customer-service SDK. It fetches each image through Glide as a bitmap
 * of the requested size and blocks until the load is done.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the images of the customer-service chat through Glide (off the main thread).
 */
public class UnicornCallback implements UnicornImageLoader {

    private final Context context;

    public UnicornCallback(Context context) {
        // Holding the application context keeps no activity alive through this loader.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            // Any failure, interruption included, ends in null.
            return null;
        }
    }
}
