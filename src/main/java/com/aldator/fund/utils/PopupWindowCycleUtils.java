/*
 * Bottom popup that shows a caller-supplied list of labels under the header "请选择扣款日".
 * showPopupWindow stores the listener in a static field, builds the view and opens a full-width
 * window a third of the screen high. On finish, setData writes the chosen label and reports its
 * index through listener.setPosition. Then listener.setData() is called with no arguments and the
 * window closes. Each call replaces the shared static state.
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

public class PopupWindowCycleUtils {

    private static String[] itemArrayString;
    private static WheelView popup_wheelview;
    private static PopupWindow pw;
    private static View view;
    private static FixedSetDataListener listener;

    public static void showPopupWindow(final Context mContext, View parentView, final TextView textView , String[] field_items, FixedSetDataListener listener) {
        // The listener is static, so a second popup replaces the first one's listener.
        PopupWindowCycleUtils.listener = listener;
        initView(mContext, textView , field_items);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int display_width=dm.widthPixels;
        int display_height=dm.heightPixels;
        pw = new PopupWindow(view, display_width, display_height / 3);
        pw.setAnimationStyle(R.style.popwin_anim_style);

        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parentView.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private static void initView(final Context mContext, final TextView textView , String[] field_items) {

        view = View.inflate(mContext, R.layout.popup_win_fixed_investment, null);

        TextView reset_btn = (TextView) view.findViewById(R.id.reset_btn);
        reset_btn.setText("请选择扣款日");

        view.findViewById(R.id.popup_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        view.findViewById(R.id.popup_tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData runs before listener.setData(), so the index has already been reported
                // when the listener's setData fires.
                setData(textView);
                listener.setData();
                pw.dismiss();
            }
        });

        popup_wheelview = (WheelView) view.findViewById(R.id.popup_wheelview);
        // field_items must be non-null because its length is read here, before the null test
        // below. The visible row count equals the list size.
        popup_wheelview.setVisibleItems(field_items.length);
        popup_wheelview.setCyclic(false);

        itemArrayString = new String[field_items.length];
        // itemArrayString ends up referring to the caller's own array, not a copy, so changes the
        // caller makes later are what setData reads.
        itemArrayString = field_items;
        // A one-item list gets larger text and a minimum height of 100 pixels.
        if(itemArrayString!=null&&(itemArrayString).length==1){
            popup_wheelview.setTextSize(mContext,30,20,8);
            popup_wheelview.setMinimumHeight(100);
        }
        popup_wheelview.setAdapter(new ArrayWheelAdapter<String>(3, itemArrayString));
        popup_wheelview.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

    }

    public static void setData(TextView textView) {
        int currentItem = popup_wheelview.getCurrentItem();
        if (itemArrayString.length > currentItem) {
            // The index is reported before the text is set; an out-of-range index does neither.
            listener.setPosition(currentItem);
            textView.setText(itemArrayString[currentItem]);
        }
    }
}
