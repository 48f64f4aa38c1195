// Stand-in for Qiyu Unicorn's image loader hook.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * The SDK's interface also has an asynchronous loadImage.
 */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);
}
