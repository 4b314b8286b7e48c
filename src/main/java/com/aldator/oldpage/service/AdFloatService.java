/*
 * Overlays a floating advertisement image in the bottom-right corner of a screen. showFloatView
 * picks one float ad for the configured page through ADService and stores it in adBean.
 * createFloat then waits for the container's next global layout, removes its own listener so it
 * runs once, and builds the overlay with createView. For an Activity the overlay is added to the
 * window's decor view; for a Fragment it is added to the given container. A click opens the ad's
 * URL and is tracked, and the show event is tracked at most once per instance.
 */
package com.aldator.oldpage.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.licaigc.android.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.oldpage.utils.DispatchUtils;

import java.util.List;

public class AdFloatService {

    private CommenAdBean adBean;


    /**
     * Set after the first show event, so later overlays built by the same instance do not report
     * another impression.
     */
    boolean isTracked;

    public void showFloatView(final Activity activity, final View containerView, final CommenAdConfig adConfig) {
        List<CommenAdBean> adList = ADService.getPageAdvertiseByType(adConfig.page, ADService.Type.FLOAT);

        if (adList == null || adList.size() <= 0) {
            return;
        }
        adBean = ADService.getCommenAdByLargeId(adList);
        if (adBean == null) {
            return;
        }
        createFloat(activity,containerView);

    }

    /**
     * Same lookup as the Activity overload, but here the overlay is added inside the fragment's
     * own container instead of the decor view.
     */
    public void showFloatView(final Fragment fragment, final ViewGroup containerView, final CommenAdConfig adConfig){
        List<CommenAdBean> adList = ADService.getPageAdvertiseByType(adConfig.page, ADService.Type.FLOAT);
        if (adList == null || adList.size() <= 0) {
            return;
        }
        adBean = ADService.getCommenAdByLargeId(adList);
        if (adBean == null) {
            return;
        }
        createFloat(fragment,containerView);
    }

    /**
     * Builds a transparent RelativeLayout as tall as the container, holding a 60dp square image
     * aligned right and bottom with a 16dp right margin; when isActivity is false, a 20dp bottom
     * margin is added.
     */
    private View createView(final Activity activity, View containerView,boolean isActivity) {
        Context context = containerView.getContext();
        final RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int[] origin = new int[2];
        containerView.getLocationOnScreen(origin);
        int sHeight = containerView.getHeight();
        // Only the height is copied from the container; the width stays MATCH_PARENT, so the image
        // sits at the bottom of an area as tall as the container.
        containerLayoutParams.height = sHeight;
        container.setLayoutParams(containerLayoutParams);
        container.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        container.setBackgroundResource(R.color.transparent);

        ImageView image = new ImageView(context);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.width = DensityUtils.dp2px(60);
        imageLayoutParams.height = DensityUtils.dp2px(60);
        imageLayoutParams.rightMargin = DensityUtils.dp2px(16);

        /**
         * 页面不是activity时留出底部边距
         */
        if(!isActivity){
            imageLayoutParams.bottomMargin = DensityUtils.dp2px(20);
        }

        image.setLayoutParams(imageLayoutParams);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (adBean != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatchUtils.open(activity, adBean.url, false, false);
                    ADService.track(adBean, ADService.AD_EVENT_CLICK);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageLoader.getInstance().displayImage(adBean.img_url, image);
        }

        // A container height of zero skips tracking without setting isTracked, so a later
        // createView call can still report the show.
        if (containerView.getHeight() > 0 && !isTracked) {
            isTracked = true;
            ADService.track(adBean, ADService.AD_EVENT_SHOW);
        }

        container.addView(image);
        return container;
    }

    public void createFloat(final Activity activity, final View containerView) {
        if (activity == null) {
            return;
        }
        if (containerView == null) {
            return;
        }
        // Waiting for layout means getHeight and getLocationOnScreen return measured values by the
        // time createView reads them.
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // set position
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself first, so the overlay is added once even
                        // though global layout fires repeatedly; older versions use the pre-Jelly
                        // Bean method name.
                        containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        containerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    View container = createView(activity,containerView,true);
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(container);
                    String key = activity.getClass().getSimpleName();
                } catch (Exception e) {
                    // Any exception while building or attaching the overlay is printed and
                    // swallowed, leaving the screen without the float.
                    e.printStackTrace();
                }
            }
        });
    }

    public void createFloat(Fragment fragment, final ViewGroup container) {
        if (container == null) {
            return;
        }
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // set position
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // fragment.getActivity() is passed so the click handler opens the URL from the
                    // hosting activity.
                    View view = createView(fragment.getActivity(),container,false);
                    container.addView(view);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
