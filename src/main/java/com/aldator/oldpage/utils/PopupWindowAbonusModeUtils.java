/*
 * Shows a bottom popup whose wheel offers two dividend options and writes the chosen one into a
 * TextView. showPopupWindow builds the view through initView, then sizes the window to the full
 * screen width and a third of the screen height and shows it at the bottom of the parent's root
 * view. The wheel, window, view and items are held in static fields, so setData reads whichever
 * wheel was built last. Cancel only dismisses; finish copies the current item first and then
 * dismisses.
 */
package com.aldator.oldpage.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

/**
 * 分红方式选择popupwindow
 *
 */

public class PopupWindowAbonusModeUtils {
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;

    private static String[] itemArrayString;

    public static void showPopupWindow(final Context context, View parent, final TextView showString){
        initView(context,showString);

        WindowManager windowManager =(WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm); // 获取屏幕尺寸

        int screenWidth = dm.widthPixels;  //屏幕宽
        int screenHigh = dm.heightPixels;  //屏幕高

        // Integer division: a screen 1920 pixels high gives a popup 640 pixels high.
        pw = new PopupWindow(view,screenWidth , screenHigh / 3);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        // An empty background drawable together with outside-touchable lets a tap outside the
        // popup close it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parent.getRootView(), Gravity.BOTTOM,0,0);
    }

    private static void initView(final Context context,final TextView showString){
        // 定义popupwindow要展示的view
        view = View.inflate(context, R.layout.popup_win_fixed_investment, null);
        view.findViewById(R.id.popup_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pw is read when the button is clicked, not when the listener is created, and
                // showPopupWindow assigns it only after initView returns.
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);//埋点
            }
        });

        view.findViewById(R.id.popup_tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(showString);
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);//埋点
            }
        });

        //滚轮
        popup_wheelview = (WheelView)view.findViewById(R.id.popup_wheelview);

        //设置标题
        TextView title = (TextView)view.findViewById(R.id.reset_btn);
        // The title is left blank for this picker.
        title.setText("");

        //设置滚轮
        popup_wheelview.setVisibleItems(3); // 设置列表可见Item条数
        popup_wheelview.setCyclic(false);// 设置内容是否循环
        itemArrayString = new String[2];
        itemArrayString[0] = "现金分红";
        itemArrayString[1] = "红利再投";
        // Nothing changes while the wheel scrolls; the change listener registered next is empty,
        // so only the finish button writes the selection.
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        // 设置切换监听器
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {}
        });
    }

    public static void setData(TextView showString) {
        int day_item = popup_wheelview.getCurrentItem();
        // An index past the two items leaves the TextView unchanged.
        if (itemArrayString.length > day_item) {
            showString.setText(itemArrayString[day_item]);
        }
    }
}
