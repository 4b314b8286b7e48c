/*
 * A Glide wrapper that ignores the call when the view is null or the URL is empty.
 */
package com.aldator.oldpage.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an ImageView.
 */
public class ImageUtils {

    public static void showImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so the load
        // stops when that host is destroyed.
        Glide.with(imageView).load(url).into(imageView);
    }
}
