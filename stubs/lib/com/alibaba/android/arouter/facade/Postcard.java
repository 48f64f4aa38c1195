// Stand-in for ARouter's Postcard: a path with the extras and flags to start its activity with.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            // The bundle is merged in here, while the library's with(Bundle) replaces the whole
            // bundle.
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Replaces the flags, as the library does: withFlags(a).withFlags(b) starts with b alone. */
    public Postcard withFlags(int flag) {
        flags = flag;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        ARouter.getInstance().navigate(context, this);
        // Always null here, while the library returns the fragment or provider it finds.
        return null;
    }
}
