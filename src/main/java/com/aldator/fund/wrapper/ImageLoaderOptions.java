/*
 * Shared Universal Image Loader display settings kept as interface constants, which are implicitly
 * public, static and final, so each set is built once when the interface is first used. Every set
 * caches in memory and on disk, and shows one placeholder drawable while loading, on failure and
 * for an empty URI.
 */
package com.aldator.fund.wrapper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.aldator.fund.R;

public interface ImageLoaderOptions {
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.icon_ad_default)
            .showImageOnLoading(R.drawable.icon_ad_default)
            .showImageForEmptyUri(R.drawable.icon_ad_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    DisplayImageOptions options_article = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.image_article_default)
            .showImageOnLoading(R.drawable.image_article_default)
            .showImageForEmptyUri(R.drawable.image_article_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Same settings as options, but bitmaps are drawn with 20-pixel rounded corners.
     */
    DisplayImageOptions options_radius = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.icon_ad_default)
            .showImageOnLoading(R.drawable.icon_ad_default)
            .showImageForEmptyUri(R.drawable.icon_ad_default)
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(20))
            .cacheOnDisc(true)
            .build();

}
