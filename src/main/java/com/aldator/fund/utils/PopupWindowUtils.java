/*
 * Shows a bottom popup with a three-entry wheel of investment frequencies and, when the finish
 * button is tapped, copies the chosen label into a given text view and then notifies a listener.
 * showPopupWindow stores the listener, builds the content through initView, then sizes and shows
 * the window. The view, wheel, labels, listener and window are all static, so only one such popup
 * exists at a time and each call replaces the previous one. setData reads the wheel and label
 * array that initView creates, so it works only after initView has run.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.impl.FixedSetDataListener;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

public class PopupWindowUtils {

    /**
     * Shared by both button handlers, which always dismiss the most recently created window.
     */
    private static PopupWindow pw;
    private static View view;
    private static WheelView popup_wheelview;
    /**
     * Called on finish after the label has been written, so the listener sees the updated text.
     */
    private static FixedSetDataListener listener;
    private static String[] itemArrayString;

    public static void showPopupWindow( Context context, View view, TextView tv_buy, FixedSetDataListener fixedSetData ) {
        listener = fixedSetData;
        initView( context, tv_buy );
        //创建弹出窗口
        WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( dm );

        int screenWidth = dm.widthPixels;  // 获取屏幕高宽
        int screenHeigh = dm.heightPixels;
        // Full screen width and a third of the height; on a 1080x1920 display the window is 1080
        // by 640 pixels.
        pw = new PopupWindow( PopupWindowUtils.view, screenWidth, screenHeigh / 3 );
        pw.setAnimationStyle(R.style.popwin_anim_style);
        // A non-null background is set together with the outside-touchable flag below, so a touch
        // outside the window can dismiss it.
        pw.setBackgroundDrawable( new BitmapDrawable() );
        pw.setFocusable( true );
        pw.setOutsideTouchable( true );

        // Anchored to the root view, so the window sits at the bottom of the screen whichever view
        // was passed in.
        pw.showAtLocation( view.getRootView(), Gravity.BOTTOM, 0, 0 );
    }

    private static void initView( Context context, final TextView tv_buy ) {
        //初始化变量
        PopupWindowUtils.view = View.inflate( context, R.layout.popup_win_fixed_investment, null );


        PopupWindowUtils.view.findViewById( R.id.popup_tv_cancel ).setOnClickListener( new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick( View v ) {
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        } );
        PopupWindowUtils.view.findViewById( R.id.popup_tv_finish ).setOnClickListener( new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick( View v ) {
                // The label is written before the listener is called, and the window is dismissed
                // only after both.
                setData( tv_buy );
                listener.setData();
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        } );
        //滚轮
        popup_wheelview = (WheelView) PopupWindowUtils.view.findViewById( R.id.popup_wheelview );
        popup_wheelview.setVisibleItems( 3 );
        popup_wheelview.setCyclic( false );
        // Wheel position maps straight to this array's index, so the order of the three labels is
        // the order shown on the wheel.
        itemArrayString = new String[3];
        itemArrayString[0] = context.getString( R.string.Fixed_ONCE_A_WEEK );
        itemArrayString[1] = context.getString( R.string.Fixed_BIWEEKLY );
        itemArrayString[2] = context.getString( R.string.Fixed_ONCE_A_MONTH );
        popup_wheelview.setAdapter( new ArrayWheelAdapter<String>( 3, itemArrayString ) );
        // Nothing is read here; the selection is taken only when finish is tapped, through
        // setData.
        popup_wheelview.addChangingListener( new OnWheelChangedListener() {
            @Override
            public void onChanged( WheelView wheel, int oldValue, int newValue ) {

            }
        } );
    }

    public static void setData( TextView tv_buy ) {

        int item = popup_wheelview.getCurrentItem();
        // Guards the array index; if the wheel reports a position past the last label, the text
        // view is left unchanged.
        if(itemArrayString.length > item){
            tv_buy.setText( itemArrayString[item] );
        }
    }
}
