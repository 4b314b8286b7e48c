/*
 * Bottom popup for picking a debit day. cycleType 0 lists days "1日" through "31日", and any other
 * value lists the five week strings. showPopupWindow stores the listener, builds the view with
 * initView and opens a full-width window a third of the screen high. On finish, setData writes the
 * chosen label into the TextView and reports its index through listener.setPosition. State lives
 * in static fields, so each call overwrites the previous popup's wheel, list and listener.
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
import com.aldator.fund.impl.FixedSetDataListener;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

public class PopupWindowDebitUtils {

    private static String[] itemArrayString;
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;
    private static FixedSetDataListener listener;

    public static void showPopupWindow(final Context mContext, View parentView, TextView textView , int cycleType, FixedSetDataListener listener) {
        // The listener is shared static state; a second call replaces it before the first popup's
        // finish button is pressed.
        PopupWindowDebitUtils.listener = listener;
        initView(mContext, textView,  cycleType);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int display_width=dm.widthPixels;
        int display_height=dm.heightPixels;
        // On a 1080×2340 display this gives a 1080×780 window anchored to the bottom of the root
        // view.
        pw = new PopupWindow(view, display_width, display_height / 3);
        pw.setAnimationStyle(R.style.popwin_anim_style);

        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parentView.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private static void initView(final Context mContext, final TextView textView , int cycleType) {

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

        TextView reset_btn = (TextView) view.findViewById(R.id.reset_btn);
        // The header text is set here, since the shared layout is also used by other popups with
        // different headers.
        reset_btn.setText("请选择扣款日");

        popup_wheelview = (WheelView) view.findViewById(R.id.popup_wheelview);
        popup_wheelview.setVisibleItems(3);
        popup_wheelview.setCyclic(false);

        // For example, cycleType 0 yields 31 day entries and cycleType 1 yields 5 week entries, so
        // a saved index only means something together with the cycleType it was chosen under.
        if(cycleType == 0){
            itemArrayString = PopupWindowDebitUtils.getDayArray();
        }else {
            itemArrayString = PopupWindowDebitUtils.getWeekArray(mContext);
        }
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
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
        // This list has 31 entries, index i holding day i+1, unlike the 28-day list in
        // PopupWindowAIPUtils.
        String[] itemArrayString = new String[31];
        for(int i = 0 ; i < 31; i ++){
            itemArrayString[i] = (i + 1)+"日";
        }
        return itemArrayString;
    }

    public static void setData(TextView textView) {
        int currentItem = popup_wheelview.getCurrentItem();
        // An index beyond the current list leaves the TextView unchanged and does not notify the
        // listener.
        if (itemArrayString.length > currentItem) {
            textView.setText(itemArrayString[currentItem]);
            // The text is set before the index is reported, so a listener that reads the TextView
            // already sees the new label.
            listener.setPosition(currentItem);
        }
    }
}
