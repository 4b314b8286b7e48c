package com.aldator.fund.wrapper;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages for image URLs, loaded with Universal Image Loader (a banner 2.x adapter).
 */
public class BannerImageLoader extends BannerImageAdapter<String> {

    DisplayImageOptions options;

    public BannerImageLoader(List<String> images) {
        // Defaults to the shared ad-banner options.
        this(images, ImageLoaderOptions.options);
    }

    public BannerImageLoader(List<String> images, DisplayImageOptions options) {
        super(images);
        this.options = options;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String path, int position, int size) {
        ImageView imageView = holder.imageView;
        // The height cap only takes effect because adjustViewBounds is enabled, which also keeps
        // the image's aspect ratio.
        imageView.setMaxHeight(600);
        imageView.setAdjustViewBounds(true);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path, imageView, options);
    }
}
