/*
 * Shows a popup advertisement dialog for a page. showAdDialg picks the page's popup ads, narrowed
 * by product code when one is given, and ADService reduces them to one ad. On the "p_tab_target"
 * page that ad is shown only once per user. initDialog then builds the dialog and loads the image.
 * It wires the image to open the ad link and the close button to cancel, and it records show,
 * click and close events. The adBean and dialog fields are shared between these steps and the
 * click listeners, so another call on the same instance replaces them.
 */
package com.aldator.fund.service;

import com.aldator.oldpage.network.service.ADService;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.GrowingIOWrapper;

import java.util.List;

public class AdDialogService {
    /**
     * Filled with the user id and the ad id, so uid "42" and ad id 7 give "HOME_POPUP_42_7", one
     * flag per user per ad.
     */
    public static final String HOME_POPUP = "HOME_POPUP_%s_%s";
    /**
     * Set in showAdDialg and read later by both click listeners, so those listeners see the most
     * recently chosen ad.
     */
    private CommenAdBean adBean;
    private Dialog dialog;

    public void showAdDialg(final Activity context, CommenAdConfig adConfig) {
        List<CommenAdBean> adBeen = null;
        // Uses popup ads for the page, narrowed to the product code when one is given. No match
        // returns without a dialog.
        if (TextUtils.isEmpty(adConfig.product_code)) {
            adBeen = ADService.getPageAdvertiseByType(adConfig.page, ADService.Type.POPUP);
        } else {
            adBeen = ADService.getPageAdvertiseByCode(adConfig.page, adConfig.product_code, ADService.Type.POPUP);
        }
        if (adBeen == null || adBeen.size() == 0) {
            return;
        }
        adBean = ADService.getCommenAdByLargeId(adBeen);
        if (adBean == null) {
            return;
        }
        if (TextUtils.equals("p_tab_target", adConfig.page)) {
            // The flag is written before the dialog is built, so the ad counts as shown as soon as
            // this point is reached; other pages show the popup on every call.
            String key = String.format(HOME_POPUP, FundApplication.getInstance().getSharedPreferences("uid"), adBean.id_);
            boolean isShow = FundApplication.getInstance().getSharedPreferencesBoolean(key);
            if (isShow) {
                return;
            }
            FundApplication.getInstance().setSharedPreferences(key, true);
        }
        initDialog(context);
    }

    private void initDialog(final Activity context) {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advertise_layout);
        final ImageView contentIv = (ImageView) ViewUtils.findViewById(dialog, R.id.dialog_media_iv_content);
        ImageButton cancelIb = (ImageButton) ViewUtils.findViewById(dialog, R.id.dialog_media_ibt_close);
        // The default drawable stays in place while loading and on failure; only a completed load
        // swaps in the bitmap, and a cancelled load leaves whatever is showing.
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
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog closes before navigating; the link opens only when the URL is
                // non-null, but the click is tracked either way.
                dialog.dismiss();
                if (adBean.url != null) {
                    DispatchUtils.open(context, adBean.url, false, false);
                }
                ADService.track(adBean, ADService.AD_EVENT_CLICK);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelIb.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The close button cancels rather than dismisses and reports the close through
                // upload with the key "CLOSE".
                dialog.cancel();
                upload("CLOSE", adBean.id_ + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Not cancelable, so the back key does not close it; only the image or the close button
        // does.
        dialog.setCancelable(false);
        dialog.show();
        // The show event is recorded right after show(), whatever the outcome of the image load.
        ADService.track(adBean, ADService.AD_EVENT_SHOW);
    }

    private void upload(String key, String id) {
        if (id != null) {
            // Only the key "OPEN" maps to "e_dialog_click"; any other key, such as "CLOSE", maps
            // to "e_dialog_close", and a null id records nothing.
            GrowingIOWrapper.track(key.equals("OPEN") ? "e_dialog_click" : "e_dialog_close", "v_advertise_id", id);
        }
    }

}
