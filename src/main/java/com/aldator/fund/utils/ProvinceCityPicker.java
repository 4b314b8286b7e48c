/*
 * Lets the user pick a province and then one of its cities from two wheels in a bottom popup, and
 * delivers the choice as one "province-city" string. showPopupWindow hides the keyboard, builds
 * both wheels from the BankCityBean list in initTimePicker and shows the window. Turning the
 * province wheel rebuilds the city list for that province and clamps the city index. Each wheel
 * change ends in showDate, which stores the combined string in dayStr. The finish button writes
 * dayStr to the input text view and passes it to the listener. The handlers share the arrays,
 * wheels and window fields, and initTimePicker inflates with mContext, so mContext has to be set
 * first.
 */
package com.aldator.fund.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.BankCityBean;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityPicker {
    /**
     * Has to be set before initTimePicker runs, because the picker layout and the wheel text sizes
     * use it.
     */
    private Context mContext;

    private View timePicker;// 省市选择控件对象
    private PopupWindow pw;
    /**
     * Last combined selection; it keeps its previous value (initially null) when showDate finds an
     * index out of range.
     */
    private String dayStr;

    private WheelView provinceWV = null;
    private WheelView cityWV = null;

    private String[] provinceArrayString = null;
    private String[] cityArrayString = null;

    private TextView time_tv;//显示所选省市的TextView

    private OnSelectListener l;

    private int provincePosition;
    private int cityPosition;

    public void showPopupWindow( Context context, View view, TextView tv_input, List<BankCityBean> mBankCityBeans, int screenWith, int screenHeight ) {
        // Passes a null listener, so finish only updates the text view.
        showPopupWindow( context, view, tv_input, mBankCityBeans, screenWith, screenHeight, null );
    }

    public void showPopupWindow( Context context, View view, TextView tv_input, List<BankCityBean> mBankCityBeans, int screenWith, int screenHeight, OnSelectListener l ) {
        time_tv = tv_input;
        mContext = context;
        this.l = l;
        // Hides the keyboard before the window appears, so it does not cover the picker.
        showOrDimiss( context, tv_input );
        initTimePicker(mBankCityBeans, screenWith );
        // Multiplying before dividing keeps integer precision; a 1920-pixel screen height gives
        // 5760 / 7 = 822 pixels.
        pw = new PopupWindow( timePicker, screenWith, screenHeight * 3 / 7 );
        pw.setAnimationStyle(R.style.popwin_anim_style);
        pw.setBackgroundDrawable( new BitmapDrawable() );
        pw.setFocusable( true );
        pw.setOutsideTouchable( true );

        pw.showAtLocation( view.getRootView(), Gravity.BOTTOM, 0, 0 );

    }

    /**
     * 隐藏键盘
     */
    private void showOrDimiss( Context context, TextView tv_input ) {
        // Hides the soft keyboard using the input view's window token, with no extra flags.
        InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( tv_input.getWindowToken(), 0 );
    }

    /**
     * 底部的省市选择控件
     */
    public void initTimePicker( final List<BankCityBean> mBankCityBeans, int screenWith ) {
        // getProvinceArray never returns null; an empty or null bean list yields a zero-length
        // array.
        provinceArrayString = getProvinceArray(mBankCityBeans);

        if(provinceArrayString != null && provinceArrayString.length >0){
            // The city wheel starts with the cities of the first province, matching the first
            // entry of the province wheel.
            cityArrayString = getCityArray( mBankCityBeans,provinceArrayString[0]);
        }
        timePicker = View.inflate( mContext, R.layout.popup_procince_city_pick, null );

        provinceWV = (WheelView) timePicker.findViewById( R.id.province_wv_province );
        cityWV = (WheelView) timePicker.findViewById( R.id.province_wv_city );

        //动态设置两个滚轮的宽度分别是屏幕的一半；
        provinceWV.setLayoutParams(new LinearLayout.LayoutParams(screenWith/2,LinearLayout.LayoutParams.WRAP_CONTENT));
        cityWV.setLayoutParams(new LinearLayout.LayoutParams(screenWith/2,LinearLayout.LayoutParams.WRAP_CONTENT));

        provinceWV.setTextSize( mContext, 14, 15, 5 );
        cityWV.setTextSize( mContext, 14, 15, 5 );

        //确定事件点击时间
        timePicker.findViewById( R.id.province_tv_finish ).setOnClickListener( new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick( View v ) {
                // Only acts while the window is showing, so a second tap after dismissal neither
                // rewrites the text nor notifies again.
                if (pw.isShowing()) {
                    pw.dismiss();
                    if (time_tv != null) {
                        time_tv.setText( dayStr );
                    }
                    if (l != null) {
                        l.onFinish( dayStr );
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        } );
        timePicker.findViewById( R.id.province_tv_cancel ).setOnClickListener( new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick( View v ) {
                if (pw.isShowing())
                    pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        } );
        provinceWV.setVisibleItems( 5 );
        cityWV.setVisibleItems( 5 );
        provinceWV.setCyclic( false );
        cityWV.setCyclic( false );
        provinceWV.setAdapter( new ArrayWheelAdapter<String>( 3, provinceArrayString ) );
        cityWV.setAdapter( new ArrayWheelAdapter<String>( 3, cityArrayString ) );
        provinceWV.addChangingListener( new OnWheelChangedListener() {
            @Override
            public void onChanged( WheelView wheel, int oldValue, int newValue ) {
                // Clamps the province index; a position past the end falls back to the first
                // province.
                if(provinceArrayString.length > provinceWV.getCurrentItem()){
                    provincePosition = provinceWV.getCurrentItem();
                }else {
                    provincePosition = 0;
                }


                String name = provinceArrayString[provincePosition];
                // The city wheel still holds the old list here. If the new province has 5 cities
                // and the wheel sat at 8, it is moved to 4 before the new adapter is set.
                cityArrayString = getCityArray(mBankCityBeans, name);
                if(cityWV.getCurrentItem()>= cityArrayString.length ){
                    cityWV.setCurrentItem( cityArrayString.length - 1 );
                }
                if(cityWV.getCurrentItem()>= cityArrayString.length ){
                    cityPosition = cityArrayString.length - 1;
                }else {
                    cityPosition= cityWV.getCurrentItem();
                }
                // The new adapter is set only after clamping, so the wheel's current index lies
                // within the new city list.
                cityWV.setAdapter( new ArrayWheelAdapter<String>( 3, cityArrayString ) );
                showDate();
            }
        } );
        cityWV.addChangingListener( new OnWheelChangedListener() {
            @Override
            public void onChanged( WheelView wheel, int oldValue, int newValue ) {
                // Same clamping as after a province change, but the city list is not rebuilt.
                if(cityWV.getCurrentItem()>= cityArrayString.length ){
                    cityWV.setCurrentItem( cityArrayString.length - 1 );
                }
                if(cityWV.getCurrentItem()>= cityArrayString.length ){
                    cityPosition = cityArrayString.length - 1;
                }else {
                    cityPosition= cityWV.getCurrentItem();
                }
                showDate();
            }
        } );

        // Computes an initial selection, so tapping finish without scrolling still delivers the
        // first province and its first city.
        showDate();
    }

    /**
     * 回调接口
     */
    public interface OnSelectListener {
        /**
         * Receives the combined string built by createDate.
         */
        public void onFinish( String time );
    }
    /**
     * Takes the p field of every bean in list order and keeps duplicates; a null or empty list
     * returns a zero-length array.
     */
    public String[] getProvinceArray(List<BankCityBean> mBankCityBeans){
        List<String> mList = new ArrayList<>();

        if(mBankCityBeans != null && mBankCityBeans.size()>0){
            for(BankCityBean bankCityBean : mBankCityBeans){
                mList.add( bankCityBean.p );
            }
        }
        String[] mArrayString = new String[0];
        if(mList.size() > 0){
            mArrayString = mList.toArray( new String[mList.size()]);
        }

        return mArrayString;
    }
    /**
     * Merges the c lists of every bean whose p equals name, in list order; no match gives an empty
     * array. name must not be null, since equals is called on it.
     */
    public String[] getCityArray(List<BankCityBean> mBankCityBeans, String name){
        List<String> mList = new ArrayList<>();

        if(mBankCityBeans != null && mBankCityBeans.size()>0){
            for(BankCityBean bankCityBean : mBankCityBeans){
                if(name.equals( bankCityBean.p )){
                    mList.addAll( bankCityBean.c );
                }
            }
        }
        String[] mArrayString = new String[0];
        if(mList.size() > 0){
            mArrayString = mList.toArray( new String[mList.size()]);
        }

        return mArrayString;
    }

    /**
     * 更新所选的省市
     */
    public void showDate() {
        // Both wheel positions must fall inside their arrays; otherwise dayStr is left unchanged.
        if(provinceArrayString.length > provinceWV.getCurrentItem() && cityArrayString.length > cityWV.getCurrentItem()){
            dayStr = createDate( provinceArrayString[provinceWV.getCurrentItem()], cityArrayString[cityWV.getCurrentItem()]);
        }

    }

    /**
     * 拼接省市
     */
    public String createDate( String year, String month ) {
        // Joins the two values with a hyphen, so "A" and "B" give "A-B".
        return year + "-" + month;
    }
}
