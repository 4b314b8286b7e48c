/*
 * Renders the scroll view's full content into one bitmap and writes it as a PNG to a new
 * timestamp-named file in the cache directory. It then reports through the listener: onSuccess or
 * onFailure, and after either, onFinish.
 */
package com.aldator.fund.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture of a whole scroll view (all of its content, not only the visible part) with
 * extra blank space below, saves it as a PNG in the app's cache and reports the path.
 */
public class ScreenShotUtils {

    public interface ScreenShotListener {
        void onSuccess(String path);

        void onFailure();

        void onFinish();
    }

    public static void shootScrollView(Activity activity, ViewGroup scrollView, int extraBottom, ScreenShotListener listener) {
        try {
            int height = 0;
            // The content height is the sum of the children's laid-out heights. For example, one
            // 2400 px child with extraBottom 200 on a 1080 px wide view gives a 1080 x 2600 image.
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                height += scrollView.getChildAt(i).getHeight();
            }
            int width = scrollView.getWidth();
            // A view not yet laid out has zero size. This early return still reaches onFinish
            // through the finally block.
            if (width <= 0 || height + extraBottom <= 0) {
                listener.onFailure();
                return;
            }
            // RGB_565 has no alpha and uses two bytes per pixel. The white fill is what shows in
            // the extra space below the content.
            Bitmap bitmap = Bitmap.createBitmap(width, height + extraBottom, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // draw from the top of the content, whatever the current scroll
            scrollView.draw(canvas);
            File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
                // The bitmap is recycled even when compressing fails, so it must not be used after
                // this.
                bitmap.recycle();
            }
            listener.onSuccess(file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            listener.onFailure();
        } finally {
            listener.onFinish();
        }
    }
}
