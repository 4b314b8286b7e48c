/*
 * Shows a one-time popup advertisement for a page. The ad is looked up through ADService, skipped
 * if a per-page, per-user, per-ad flag is already stored, and otherwise displayed in a
 * non-cancelable Dialog. showAdDialg stores the page and chosen ad in fields that initDialog and
 * its listeners read later, so one instance handles one popup at a time. Clicking the image or the
 * close button writes the flag, which suppresses that ad afterwards. Shows and image clicks are
 * reported to ADService, and closes to GrowingIO.
 */
package com.aldator.oldpage.service;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.licaigc.view.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.wrapper.GrowingIOWrapper;

import java.util.List;

public class AdDialogService {

    /**
     * Format for the suppression key, filled by getKey with page, user id and ad id; for page
     * "home", uid "42" and ad 7 it yields HOME_POPUP_home_42_7.
     */
    public static final String HOME_POPUP = "HOME_POPUP_%s_%s_%s";

    private Dialog dialog;
    private CommenAdBean adBean;
    private String page;

    public void showAdDialg(final Activity context, CommenAdConfig adConfig) {
        if (adConfig == null) return;
        // No popup is shown at all while FundApplication.isReviewing() returns true.
        if (FundApplication.isReviewing()) {
            return;
        }
        page = adConfig.page;
        List<CommenAdBean> adList = null;
        if(TextUtils.isEmpty(adConfig.product_code)){
            // Without a product code the ads are chosen by page alone; both lookups use popup ads.
            adList = ADService.getPageAdvertiseByType(page, ADService.Type.POPUP);
        }else {
            adList = ADService.getPageAdvertiseByCode(page, adConfig.product_code, ADService.Type.POPUP);
        }

        if (adList == null || adList.size() == 0) {
            return;
        }
        // Only one ad is shown even when several match; getCommenAdByLargeId picks it from the
        // list.
        adBean = ADService.getCommenAdByLargeId(adList);
        if (adBean == null) {
            return;
        }

        String key = getKey(page, adBean.id_);
        FundApplication.getInstance();
        // A stored true means this user already clicked or closed this ad on this page, so it is
        // not shown again.
        boolean result = FundApplication.getSharedPreferencesBoolean(key);
        if (result) {
            return;
        }

        initDialog(context);

    }

    /**
     * The key includes the current uid, so a different logged-in user gets a separate flag and can
     * see the same ad.
     */
    private String getKey(String page, int adId) {
        FundApplication.getInstance();
        return String.format(HOME_POPUP,
                page,
                FundApplication.getSharedPreferences("uid"),
                adId
        );
    }

    private void initDialog(final Activity context) {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advertise_layout);
        final ImageView contentIv = (ImageView) ViewUtils.findViewById(dialog, R.id.dialog_media_iv_content);
        final ImageButton closeBt = (ImageButton) ViewUtils.findViewById(dialog, R.id.dialog_media_ibt_close);

        // The default window icon fills the image while loading and after a failure; the loaded
        // bitmap replaces it only on success.
        ImageLoader.getInstance().loadImage(adBean.img_url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                contentIv.setImageResource(R.drawable.icon_window_default);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                contentIv.setImageResource(R.drawable.icon_window_default);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                contentIv.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        contentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundApplication.getInstance();
                // The flag is written before the dialog is dismissed and before the URL is opened,
                // so the ad stays suppressed even if opening the URL throws.
                FundApplication.setSharedPreferences(getKey(page, adBean.id_), true);
                dialog.dismiss();
                if (adBean.url != null) {
                    DispatchUtils.open(context, adBean.url, false, false);
                }
                ADService.track(adBean, ADService.AD_EVENT_CLICK);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundApplication.getInstance();
                FundApplication.setSharedPreferences(getKey(page, adBean.id_), true);
                dialog.cancel();
                // Closing is reported through GrowingIO; the image click is tracked with
                // ADService.track instead.
                upload("CLOSE", "" + adBean.id_);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Back presses and outside touches are disabled, so the image and the close button are the
        // only ways out, and each of them writes the suppression flag.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // An impression is tracked every time the dialog is shown.
        ADService.track(adBean, ADService.AD_EVENT_SHOW);
    }

    /**
     * Maps the tag to a GrowingIO event: "OPEN" gives e_dialog_click, and any other tag, such as
     * "CLOSE", gives e_dialog_close, with the ad id sent as v_advertise_id.
     */
    private void upload(String tag, String advertiseId) {
        if (advertiseId == null) return;
        GrowingIOWrapper.track(tag.equals("OPEN") ? "e_dialog_click" : "e_dialog_close", "v_advertise_id", advertiseId);
    }

}
