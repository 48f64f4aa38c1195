/*
 * Process-wide singleton whose init stores its three values. Each call to init replaces all of
 * them, and nothing here checks for null.
 */
package com.calravo.core.imageloader;

import android.content.Context;

/**
 * Keeps what image loading is set up with at start: the context, the debug flag and the app config.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * The static instance holds this for the life of the process.
     */
    private Context context;
    private boolean debug;
    private Object config;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug, Object config) {
        this.context = context;
        this.debug = debug;
        this.config = config;
    }
}
