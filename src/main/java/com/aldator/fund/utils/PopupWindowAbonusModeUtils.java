/*
 * Bottom popup with one wheel offering two dividend options, cash dividend and reinvested
 * dividend. showPopupWindow builds the view, then opens a full-width window a third of the screen
 * high at the bottom. The finish button writes the selected label into the given TextView. No
 * listener is called and the host window is not dimmed. All state is held in static fields that
 * each call overwrites.
 */
package com.aldator.fund.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

public class PopupWindowAbonusModeUtils {

    private static String[] itemArrayString;
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;

    public static void showPopupWindow(final Context mContext, View parentView, TextView textView) {
        initView(mContext, textView);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int display_width=dm.widthPixels;
        int display_height=dm.heightPixels;
        // Same sizing as the other popups: on a 1080×2340 display the window is 1080×780 pixels.
        pw = new PopupWindow(view, display_width, display_height / 3);
        pw.setAnimationStyle(R.style.popwin_anim_style);

        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parentView.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private static void initView(final Context mContext, final TextView textView) {

        // This reuses the fixed-investment layout, so its header TextView is cleared below instead
        // of showing a debit-day prompt.
        view = View.inflate(mContext, R.layout.popup_win_fixed_investment, null);
        view.findViewById(R.id.popup_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        view.findViewById(R.id.popup_tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(textView);
                pw.dismiss();
            }
        });

        popup_wheelview = (WheelView) view.findViewById(R.id.popup_wheelview);
        TextView reset_btn = (TextView) view.findViewById(R.id.reset_btn);
        reset_btn.setText("");
        popup_wheelview.setVisibleItems(3);
        popup_wheelview.setCyclic(false);

        // Index 0 is cash dividend and index 1 is reinvest, and setData copies that label into the
        // TextView.
        itemArrayString = new String[]{"现金分红","红利再投"};
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
    }

    public static void setData(TextView textView) {
        int currentItem = popup_wheelview.getCurrentItem();
        // An out-of-range index leaves the TextView unchanged.
        if (itemArrayString.length > currentItem) {
            String item = itemArrayString[currentItem];
            textView.setText(item);
        }
    }
}
