/*
 * Bottom popup for choosing an investment plan schedule. It has a frequency wheel with three
 * entries and a second wheel whose list depends on the frequency. showPopupWindow stores the
 * listener, builds the view, hides the keyboard, opens the window at full screen width and a third
 * of the height, and half-fades the host Activity until dismissal. All state sits in static fields
 * that each call overwrites, so only one popup at a time works correctly. The finish button calls
 * setData, which writes "frequency + item" into the TextView and reports both indexes and that
 * text to the listener.
 */
package com.aldator.fund.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.impl.FundAIPListener;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

public class PopupWindowAIPUtils {

    private static String[] itemArrayString;
    private static WheelView popup_wheelview;
    private static WheelView popup_wheelview_frequency ;
    private static PopupWindow pw;
    private static View view;
    private static FundAIPListener listener;
    private static String[] frequencyArray;

    //frequency 频率
    //itemPosition 扣款日周的位置
    public static void showPopupWindow(final Context mContext, View parentView, int frequency ,int itemPosition , TextView textView , FundAIPListener listener) {
        PopupWindowAIPUtils.listener = listener;
        // initView must run before the PopupWindow is built because it assigns the view. Its click
        // handlers read pw only when clicked, after pw is set below.
        initView(mContext , textView , frequency , itemPosition);

        // Despite its name, this only hides the soft keyboard attached to the TextView's window.
        showOrDimiss(mContext , textView);


        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int display_width=dm.widthPixels;
        int display_height=dm.heightPixels;
        // Width is the full screen and height a third of it; on a 1080×2340 display that gives
        // 1080×780 pixels.
        pw = new PopupWindow(view, display_width, display_height / 3);
        pw.setAnimationStyle(R.style.popwin_anim_style);

        // mContext must be an Activity, or this cast throws ClassCastException.
        Activity activity  = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount=0.7f;
        // alpha 0.5 makes the host window half transparent while the popup is open; onDismiss
        // restores dimAmount and alpha to 1.0.
        lp.alpha=0.5f;
        activity.getWindow().setAttributes(lp);

        // A background drawable is set so that the outside-touch setting below can dismiss the
        // window.
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parentView.getRootView(), Gravity.BOTTOM, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
                lp.dimAmount=1.0f;
                lp.alpha=1.0f;
                ((Activity)mContext).getWindow().setAttributes(lp);
            }
        });
    }

    private static void showOrDimiss(Context mContext , TextView textView) {
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(),0);
    }

    private static void initView(final Context mContext , final TextView textView , int frequencyPosition , int itemPosition) {

        view = View.inflate(mContext, R.layout.popup_win_aip, null);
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

        // popup_wheelview is the day wheel and popup_wheelview_frequency is the frequency wheel.
        popup_wheelview = (WheelView) view.findViewById(R.id.popup_wheelview_day);
        popup_wheelview_frequency = (WheelView) view.findViewById(R.id.popup_wheelview_frequency);
        popup_wheelview.setVisibleItems(3);
        popup_wheelview_frequency.setVisibleItems(3);

        popup_wheelview.setTextSize(mContext , 16, 18, 6);
        popup_wheelview_frequency.setTextSize(mContext ,16, 18, 6);

        popup_wheelview.setCyclic(false);
        popup_wheelview_frequency.setCyclic(false);

        frequencyArray = PopupWindowAIPUtils.getFrequencyArray(mContext);
        popup_wheelview_frequency.setAdapter(new ArrayWheelAdapter<String>(3, frequencyArray));
        // frequencyPosition indexes frequencyArray, so it must be 0, 1 or 2.
        popup_wheelview_frequency.setCurrentItem(frequencyPosition);
        popup_wheelview_frequency.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Index 2, the third frequency entry, swaps in the 28-day list; indexes 0 and 1
                // use the five week strings.
                if(popup_wheelview_frequency.getCurrentItem() == 2){
                    itemArrayString = PopupWindowAIPUtils.getDayArray();
                }else{
                    itemArrayString = PopupWindowAIPUtils.getWeekArray(mContext);
                }
                popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
                // The day wheel goes back to its first item because the old index may not exist in
                // the new list. For example, day index 19 ("20日") has no match among five week
                // entries.
                popup_wheelview.setCurrentItem(0);
            }
        });

        // The starting list follows the same rule as the change listener, so itemPosition must be
        // 0–27 when frequencyPosition is 2 and 0–4 otherwise.
        if(frequencyPosition == 2){
            itemArrayString = PopupWindowAIPUtils.getDayArray();
        }else{
            itemArrayString = PopupWindowAIPUtils.getWeekArray(mContext);
        }
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        popup_wheelview.setCurrentItem(itemPosition);
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
    }

    /**
     * 获取周几的字符串数组
     * @param mContext
     * @return
     */
    public static String[] getWeekArray(Context mContext){
        // Five entries, taken in order from fixed_debit_week_1 to fixed_debit_week_5.
        String[] itemArrayString = new String[] {
                mContext.getString(R.string.fixed_debit_week_1),
                mContext.getString(R.string.fixed_debit_week_2),
                mContext.getString(R.string.fixed_debit_week_3),
                mContext.getString(R.string.fixed_debit_week_4),
                mContext.getString(R.string.fixed_debit_week_5)};
        return itemArrayString;
    }

    /**
     * 获取日期的字符串数组
     * @return
     */
    public static String[] getDayArray(){
        //只能设置1-28号
        int dayLenght = 28;
        // Entry i holds day i+1: index 0 is "1日" and index 27 is "28日".
        String[] itemArrayString = new String[dayLenght];
        for(int i = 0 ; i < dayLenght; i ++){
            itemArrayString[i] = (i + 1)+"日";
        }
        return itemArrayString;
    }
    
    public static String[] getFrequencyArray(Context mContext){
        String[] frequencyArray = new String[] {
                mContext.getString(R.string.AIP_Fixed_ONCE_A_WEEK),
                mContext.getString(R.string.AIP_Fixed_BIWEEKLY),
                mContext.getString(R.string.AIP_Fixed_ONCE_A_MONTH)};
        return frequencyArray;
    }

    public static void setData(TextView textView) {
        int currentItem = popup_wheelview.getCurrentItem();
        int currentFrequencyItem = popup_wheelview_frequency.getCurrentItem();
        // If either wheel index is past its array, nothing is written and the listener is not
        // called.
        if (itemArrayString.length > currentItem && frequencyArray.length > currentFrequencyItem) {
            String item = itemArrayString[currentItem];
            // The frequency label and the item label are joined with no separator.
            textView.setText(frequencyArray[currentFrequencyItem] + item);
            // The frequency index is passed first and the day index second.
            listener.setPosition(currentFrequencyItem,currentItem);
            listener.setData(frequencyArray[currentFrequencyItem] + item);
        }
    }
}
