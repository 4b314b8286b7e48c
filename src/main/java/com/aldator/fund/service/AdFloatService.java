/*
 * Places a floating 60dp ad icon at the bottom right of a page. Both showFloatView overloads fetch
 * the page's float ads, keep the one chosen by getCommenAdByLargeId and hand off to a createFloat
 * overload. createFloat waits for the next global layout of the target view and removes its
 * listener so the work runs once. It then adds the overlay built by createView. The Activity path
 * attaches the overlay to the window's decor view. The Fragment path adds it inside the given
 * ViewGroup with an extra bottom margin. The adBean and isTracked fields are shared by the
 * instance.
 */
package com.aldator.fund.service;

import com.aldator.oldpage.network.service.ADService;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.licaigc.android.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.utils.DispatchUtils;

import java.util.List;

public class AdFloatService {

    private CommenAdBean adBean;
    /**
     * Set the first time a show event is recorded and never reset, so an instance records at most
     * one show event.
     */
    boolean isTracked;

    public void showFloatView(Activity activity, View content, CommenAdConfig adConfig) {
        // Only the page is used, with no product-code narrowing; a null or empty list means no
        // overlay is created.
        List<CommenAdBean> adBeanList = ADService.getPageAdvertiseByType(adConfig.page, ADService.Type.FLOAT);
        if (adBeanList != null && adBeanList.size() > 0) {
            adBean = ADService.getCommenAdByLargeId(adBeanList);
            if (adBean == null) {
                return;
            }
            createFloat(activity, content);
        }
    }

    public void showFloatView(Fragment fragment, ViewGroup view, CommenAdConfig adConfig) {
        List<CommenAdBean> adBeenList = ADService.getPageAdvertiseByType(adConfig.page, ADService.Type.FLOAT);
        if (adBeenList != null && adBeenList.size() > 0) {
            adBean = ADService.getCommenAdByLargeId(adBeenList);
            if (adBean == null) {
                return;
            }
            createFloat(fragment, view);
        }

    }

    /**
     * The root's height is set to content's height and its gravity is right|bottom, so the icon
     * sits in the bottom-right corner of an area as tall as content. When lookOldHeight is true
     * the 20dp bottom margin is left out.
     */
    private View createView(final Activity activity, View content, boolean lookOldHeight) {
        Context mContext = content.getContext();
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        RelativeLayout rootLayout = new RelativeLayout(mContext);
        // In these constructors -1 means MATCH_PARENT and -2 means WRAP_CONTENT; width and height
        // are then set explicitly.
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayoutParams.height = content.getHeight();
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        rootLayout.setBackgroundResource(R.color.transparent);

        ImageView contentImg = new ImageView(mContext);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
        contentParams.width = DensityUtils.dp2px(60.0);
        contentParams.height = DensityUtils.dp2px(60.0);
        contentParams.rightMargin = DensityUtils.dp2px(16.0);
        if (!lookOldHeight) {
            contentParams.bottomMargin = DensityUtils.dp2px(20.0);
        }
        contentImg.setLayoutParams(contentParams);
        contentImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The click handler and image are set only when an ad was chosen, so without one the
        // overlay holds an empty ImageView.
        if (adBean != null) {
            contentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    DispatchUtils.open(activity, adBean.url, false, false);
                    ADService.track(adBean, ADService.AD_EVENT_CLICK);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ImageLoader.getInstance().displayImage(adBean.img_url, contentImg);
        }
        // The show event is recorded only once content has a nonzero height, which holds when this
        // runs from a layout callback, and only once per instance.
        if (content.getHeight() > 0 && !isTracked) {
            isTracked = true;
            ADService.track(adBean, ADService.AD_EVENT_SHOW);
        }
        rootLayout.addView(contentImg);
        return rootLayout;
    }

    public void createFloat(final Activity activity, final View content) {
        if (activity == null || content == null) return;
        // Waits for layout so content has a real height before the overlay copies it; the listener
        // removes itself on the first callback, so one overlay is added per createFloat call.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Below Jelly Bean only the older removal method exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    View floatView = createView(activity, content, true);
                    // The decor view is cast to ViewGroup to receive the overlay; any exception
                    // while building or adding is printed and not passed on.
                    View rootView = activity.getWindow().getDecorView();
                    ((ViewGroup) rootView).addView(floatView);
                    String cname = activity.getClass().getSimpleName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void createFloat(final Fragment fragment, final ViewGroup view) {
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // The Fragment path adds the overlay into the fragment's own container and
                    // passes false, so the icon gets the 20dp bottom margin.
                    ViewGroup rootView = view;
                    View floatView = createView(fragment.getActivity(), view, false);
                    rootView.addView(floatView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
