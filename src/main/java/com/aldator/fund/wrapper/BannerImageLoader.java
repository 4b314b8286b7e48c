package com.aldator.fund.wrapper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    DisplayImageOptions options;

    public BannerImageLoader() {
        // Defaults to the shared ad-banner options.
        options = ImageLoaderOptions.options;
    }

    public BannerImageLoader(DisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String URL; any other type throws ClassCastException.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) path, imageView, options);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(lp);
        // The height cap only takes effect because adjustViewBounds is enabled below, which also
        // keeps the image's aspect ratio.
        imageView.setMaxHeight(600);
        imageView.setMaxWidth(0);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }
}
