/*
 * Adds nothing to BaseImageDownloader beyond the two timeouts passed to its constructor; all
 * stream handling is inherited.
 */
package com.aldator.oldpage.service;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image downloader Universal Image Loader is set up with: UIL's own downloader (http(s),
 * content, assets, drawables, files) with 10 s connect and 30 s read timeouts.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        // BaseImageDownloader takes milliseconds, hence the * 1000 factors.
        super(context, 10 * 1000, 30 * 1000);
    }
}
