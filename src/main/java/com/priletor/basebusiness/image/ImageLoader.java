/*
 * Loads a remote image into an ImageView with Glide, caching it on disk, showing a placeholder
 * color while loading and a dark gray color if loading fails.
 */
package com.priletor.basebusiness.image;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.priletor.basebusiness.R;

import java.net.URL;

/**
 * 图片加载器
 */

public class ImageLoader {
    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String url){
        //这里可以设置统一的加载背景色
        loadImage(imageView, url, R.color.color_c5c5c5);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder){
        if (imageView.getContext() != null){
            try {
                // new URL throws for a null or malformed url; the exception is printed and the
                // view is left as it was, with neither the placeholder nor the error color
                // applied.
                com.bumptech.glide.Glide.with(imageView.getContext())
                        .load(new URL(url))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(R.color.color_dark_gray))
                        .into(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
