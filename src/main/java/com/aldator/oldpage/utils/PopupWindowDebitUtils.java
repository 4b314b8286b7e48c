/*
 * Shows a bottom popup wheel for choosing a debit day, either days 1 to 31 or five week entries
 * from resources. On finish it writes the chosen text to a TextView and passes its index to a
 * FixedSetDataListener. The listener, wheel, window, view and items are static fields that each
 * showPopupWindow call overwrites. showPopupWindow stores the listener, builds the view in
 * initView, then creates and shows the window at the bottom, a third of the screen high.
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
 * 扣款日选择popupwindow
 *
 */

public class PopupWindowDebitUtils {
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;

    private static String[] itemArrayString;

    private static FixedSetDataListener listener;
    public static void showPopupWindow(final Context context, View parent, final TextView showString,int dataType,FixedSetDataListener pos){
        // Stored before the view is built; setData calls it on finish without a null check, so a
        // listener must be supplied.
        listener = pos;
        initView(context,showString,dataType);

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

    private static void initView(final Context context,final TextView showString,int dataType){
        // 定义popupwindow要展示的view
        view = View.inflate(context, R.layout.popup_win_fixed_investment, null);
        view.findViewById(R.id.popup_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pw is assigned in showPopupWindow after initView returns, and is read only when
                // the button is clicked.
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

        //设置标题
        TextView title = (TextView)view.findViewById(R.id.reset_btn);
        title.setText("请选择扣款日");

        //滚轮
        popup_wheelview = (WheelView)view.findViewById(R.id.popup_wheelview);

        //设置滚轮
        popup_wheelview.setVisibleItems(3); // 设置列表可见Item条数
        popup_wheelview.setCyclic(false);// 设置内容是否循环
        // A dataType of 0 picks the month days; any other value picks the week list, which needs
        // the context to load its string resources.
        if(dataType==0){
            itemArrayString = getDayArray();
        }else{
            itemArrayString = getWeekArray(context);
        }

        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        // 设置切换监听器
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {}
        });
    }

    /**
     * 按周扣款的扣款日数据
     */
    public static String[] getWeekArray(Context context){
        // Five entries, taken in order from the resources fixed_debit_week_1 to
        // fixed_debit_week_5, so index i holds resource i+1.
        String[] weekArray = new String[5];
        weekArray[0] = context.getString(R.string.fixed_debit_week_1);
        weekArray[1] = context.getString(R.string.fixed_debit_week_2);
        weekArray[2] = context.getString(R.string.fixed_debit_week_3);
        weekArray[3] = context.getString(R.string.fixed_debit_week_4);
        weekArray[4] = context.getString(R.string.fixed_debit_week_5);
        return weekArray;
    }

    public static String[] getDayArray(){
        String[] days = new String[31];
        for (int i =0;i<days.length;i++){
            // Index 0 is 1日 and index 30 is 31日, so an index is the day minus one.
            days[i] = (i+1)+"日" ;
        }
        return days;
    }

    public static void setData(TextView showString) {
        int day_item = popup_wheelview.getCurrentItem();
        // An out-of-range index changes neither the TextView nor the listener.
        if (itemArrayString.length > day_item) {
            showString.setText(itemArrayString[day_item]);
            // The listener receives the wheel index, not the text, so choosing 15日 passes 14.
            listener.setPosition(day_item);
        }
    }


}
