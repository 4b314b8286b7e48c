/*
 * Shows a bottom popup wheel for picking an investment interval from three resource strings. On
 * finish it writes the pick into a TextView and then calls setData on a FixedSetDataListener. The
 * window, wheel, view, items and listener are static and are overwritten on every showPopupWindow
 * call. The window spans the screen width and a third of the screen height, and is shown at the
 * bottom of the parent's root view.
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
import com.aldator.oldpage.listener.FixedSetDataListener;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

/**
 * 定投周期选择popupwindow
 *
 */

public class PopupWindowUtils {
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;

    private static String[] itemArrayString;

    private static FixedSetDataListener listener;
    public static void showPopupWindow(final Context context, View parent, final TextView showString, FixedSetDataListener pos){
        // Stored before initView, because the finish handler reads this static field when tapped.
        listener = pos;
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
                // pw is assigned after initView returns and is read only when the button is
                // clicked.
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);//埋点
            }
        });

        view.findViewById(R.id.popup_tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TextView is updated before listener.setData, so the listener sees the new
                // text; unlike the debit-day popup, no index is passed.
                setData(showString);
                listener.setData();
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);//埋点
            }
        });


        //滚轮
        popup_wheelview = (WheelView)view.findViewById(R.id.popup_wheelview);

        //设置滚轮
        popup_wheelview.setVisibleItems(3); // 设置列表可见Item条数
        popup_wheelview.setCyclic(false);// 设置内容是否循环
        // Three fixed entries; their order decides which index each interval has on the wheel.
        itemArrayString = new String[3];
        itemArrayString[0] = context.getString(R.string.Fixed_ONCE_A_WEEK);
        itemArrayString[1] = context.getString(R.string.Fixed_BIWEEKLY);
        itemArrayString[2] = context.getString(R.string.Fixed_ONCE_A_MONTH);
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        // 设置切换监听器
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {}
        });
    }



    public static void setData(TextView showString) {
        int day_item = popup_wheelview.getCurrentItem();
        // An index past the three items leaves the TextView unchanged, although the finish handler
        // still calls the listener.
        if (itemArrayString.length > day_item) {
            showString.setText(itemArrayString[day_item]);
        }
    }


}
