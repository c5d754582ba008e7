/*
 * Loads a possibly relative image URL into an ImageView through Glide, first completing it with
 * AppUtil.toFullImageUrl.
 */
package com.valrino.live.utils.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 加载网络图片
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(AppUtil.toFullImageUrl(url)).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderRes) {
        // The same resource is shown while loading and on failure.
        Glide.with(context).load(AppUtil.toFullImageUrl(url)).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
