package com.dormevik.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.woshiV9.app.R;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * Avatar cropped to a circle; the default head picture shows while loading and on failure.
     */
    public static void loadUrlCircleHead(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image_my).fallback(R.mipmap.image_my).error(R.mipmap.image_my).circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadUrlPic(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
