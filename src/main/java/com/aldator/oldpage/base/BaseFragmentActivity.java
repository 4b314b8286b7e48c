/*
 * Base activity for the app's screens, holding shared setup, navigation and a date-picker popup.
 * onCreate runs a fixed sequence: pad the root view, record the display size, register with the
 * screen stack, network observers and feedback listeners, then call the subclass hooks findViewId,
 * setUpView, initTitle and setListener, and finally show page-level ads if configured; onDestroy
 * undoes the registrations. The year/month/day picker shares the fields calendar, year, month, the
 * three string arrays and dayStr between its wheel listeners, setOriTime and showDate, and hands
 * the chosen "yyyy-MM-dd" text to the target TextView and the getDate hook. It also forwards page
 * lifecycle to Umeng and supplies the page URL and properties for Sensors auto-tracking.
 */
package com.aldator.oldpage.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.licaigc.feedback.NetConnectionObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.oldpage.activity.FingerprintActivity;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.screen.GHScreenManager;
import com.aldator.oldpage.service.AdDialogService;
import com.aldator.oldpage.service.AdFloatService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.FeedbackHelper;
import com.aldator.oldpage.utils.PopupWindowAbonusModeUtils;
import com.aldator.fund.utils.StatusBarUtil2;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.oldpage.view.EndTimePicker;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.oldpage.view.TimePicker;
import com.aldator.fund.view.WheelView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetConnectionObserver through updateNetStatus and ScreenAutoTracker through
 * getScreenUrl and getTrackProperties, so every subclass takes part in both.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements NetConnectionObserver, ScreenAutoTracker {
    /**
     * Display size in pixels, read once in onCreate and not refreshed afterwards;
     * showFixedPopupWindow passes these values to the start and end pickers.
     */
    public int height;
    public int width;

    /**
     * TextView that receives dayStr when the picker's finish button is pressed; it is replaced on
     * each showPopupWindow call.
     */
    private TextView time_tv;
    private View timePicker;
    /**
     * The date popup most recently shown by showPopupWindow; the finish and cancel listeners read
     * this field, so they act on the latest popup.
     */
    private PopupWindow pw;

    private WheelView yearWV = null, monthWV = null, dayWV = null;
    private TextView reset_Btn = null;

    private String[] yearArrayString = null, dayArrayString = null, monthArrayString = null;
    /**
     * Year and month last read from the wheels; the day listener compares them with today, so they
     * must be set by setOriTime or the year and month listeners before the day wheel moves.
     */
    int year, month;
    /**
     * Reset to the current time by initTime, which getCurrentYear, getCurrentMonth and
     * getCurrentDay also call, so any of those calls discards a date loaded into it earlier.
     */
    private Calendar calendar = null;
    /**
     * Preset date as "yyyy-MM-dd"; an empty string means the picker starts at today.
     */
    private String mDate = "";
    private boolean isShow;
    /**
     * Last selection formatted by showDate; it is null until showDate first succeeds.
     */
    private String dayStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the subclass hooks below; it only has an effect if the content view already
        // has a child.
        initTootViewParams();

        // findViewId runs inside this method, so a subclass must have its content view set by the
        // time it is called, or its view lookups find nothing.
        this.width = getWindowManager().getDefaultDisplay().getWidth();
        this.height = getWindowManager().getDefaultDisplay().getHeight();

        // 将Activity压入栈中
        GHScreenManager.getInstance().pushActivity(this);

        //注册有网、无网监听
        FundApplication.getInstance().addNetObserver(this);
        FeedbackHelper.getInstance().addListener(this);

        findViewId();
        setUpView();
        initTitle();
        setListener();

		StatusBarUtil2.setLightMode(this);


        // Ads load only when a subclass returns a config with a non-empty page; getPageAdConfig is
        // called again for each service, so an override should return an equivalent config on
        // every call.
        CommenAdConfig mConfig = getPageAdConfig();
        if (mConfig!=null && (!TextUtils.isEmpty(mConfig.page))) {
            //加载页面级的浮层信息
            new AdFloatService().showFloatView(this, getContentView(), getPageAdConfig());

            //加载页面级的弹弹框信息
            new AdDialogService().showAdDialg(this, getPageAdConfig());
        }
    }

    private void initTitle() {
        // A non-empty getPageTitle wins; otherwise the trimmed text of R.id.title_item_message is
        // used, and the activity title stays unchanged if that view is absent.
        if (getPageTitle()!=null && (!TextUtils.isEmpty(getPageTitle()))) {
            setTitle(getPageTitle());
        } else {
            //自动加载标题
            TextView text = findViewById(R.id.title_item_message);
            if (text != null) {
                setTitle(text.getText().toString().trim());
            }
        }
    }

    /**
     * 加载页面级弹框时候使用
     * @return
     */
    protected CommenAdConfig getPageAdConfig() {
        // Returning null, the default, turns off the page-level float and dialog ads in onCreate.
        return null;
    }

    /**
     * 配置页面标题
     * @return
     */
    protected String getPageTitle() {
        return null;
    }

    /**
     * 页面级的浮层加载对象
     * @return
     */
    protected View getContentView() {
        // Passed to AdFloatService as the view the float is attached to; null by default.
        return null;
    }

    /**
     * 是否启用默认的友盟统计
     * @return
     */
    protected boolean isOpenInit() {
        // When an override returns false, both MobclickAgent.onResume and MobclickAgent.onPause
        // are skipped for that page.
        return true;
    }

    /**
     * 给View组件设置必要的监听
     */
    protected abstract void setListener();

    /**
     * 设置View的显示界面
     */
    protected abstract void setUpView();

    /**
     * 绑定布局文件中的id
     */
    protected abstract void findViewId();

    /**
     * 处理activity收到的新intent
     * 将原有intent替换成最新的
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Without this, getIntent() would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
    }

    /**
     * 获取焦点
     */
    public void getFocus(EditText et) {
        // A view that is not focusable in touch mode cannot take focus from requestFocus, so both
        // flags are set before the request.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }

    public void showMessage(String msg) {
        // Fixed 2000 ms duration; the overload below takes a custom duration.
        CustomToast.showToast(this, msg, 2000);
    }

    private void initTootViewParams() {
        // The first child of the content frame is the subclass layout root; it is cast to
        // ViewGroup, so that root must be a ViewGroup.
        ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
        View contentView = vg.getChildAt(0);

        if(contentView != null && Build.VERSION.SDK_INT >= 19) {
            // fitsSystemWindows pads the layout clear of system bars such as the status bar, and
            // clipToPadding keeps children from drawing into that padding.
            contentView.setFitsSystemWindows(true);
            ((ViewGroup) contentView).setClipToPadding(true);
        }

    }

    public void showMessage(String msg, int duration) {
        CustomToast.showToast(this, msg, duration);
    }

    /**
     * 判断当前是否有可用网络连接
     */
    public boolean isNetworkAvaiable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all or when the active one is not
        // connected.
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转
     */
    public void toIntentForResult(Class targetClass, String codeStr, int has_deal) {
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        intent.putExtra("codeStr", codeStr);
        intent.putExtra("has_deal", has_deal);
        // Request code is fixed at 100; the extras codeStr and has_deal are read by the target
        // activity.
        startActivityForResult(intent, 100);
    }

    /**
     * 跳转返回
     */
    public void backForResult(Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        // Result code is 100 rather than RESULT_OK, so the caller's onActivityResult must test for
        // 100; a null bundle yields an intent with no extras.
        setResult(100, intent);
        finish();
    }

    public void backForResult(Bundle data, int code) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        setResult(code, intent);
        finish();
    }

    public void toIntentForResult(Class targetClass) {
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        startActivityForResult(intent, 100);
    }

    public void toIntentForResult(Class targetClass, int code, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        intent.putExtras(data);
        startActivityForResult(intent, code);
    }

    public void toIntentForResult(Class targetClass, int code) {
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        startActivityForResult(intent, code);
    }

    public void toIntent(Class targetClass) {
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        startActivity(intent);
    }

    public void toIntent(Class targetClass, Bundle data) {
        // A null class returns silently; the toLogin methods depend on this when getClazz cannot
        // resolve the login activity.
        if (targetClass == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(BaseFragmentActivity.this, targetClass);
        intent.putExtras(data);
        startActivity(intent);
    }

    public void Back() {
        finish();
    }

    /**
     * 完成对应的事件后，跳转至首页
     *
     * @param isSubmit 判断是否是提交
     */
    public void popAllToMain(Boolean isSubmit) {
        // Posts the Integer 0 to EventBus subscribers before unwinding; isSubmit is unboxed, so it
        // must not be null.
        EventBus.getDefault().post(0);
        if (isSubmit) {
            showMessage("提交成功");
        } else {
            showMessage("修改成功");
        }
        // Asks the screen manager to unwind the stack with AccountingActivity as the screen to
        // keep.
        GHScreenManager.getInstance().popAllActivityExceptMain(AccountingActivity.class);
    }

    /**
     * 弹出至指定的Activity
     *
     * @param pClass
     */
    public void popAllToActivity(Class pClass) {
        GHScreenManager.getInstance().popAllActivityExceptMain(pClass);
    }

    public void event(String eventName) {
        MobclickAgent.onEvent(this, eventName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenInit()) {
            // Umeng page statistics need onResume and onPause to be called in pairs for the same
            // page.
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isOpenInit()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushActivity, addNetObserver and addListener done in onCreate.
        GHScreenManager.getInstance().popActivity(this);

        FundApplication.getInstance().removeNetObserver(this);
        FeedbackHelper.getInstance().removeListener(this);
    }


    public void showPopupWindow(final View p, TextView str, String date) {
        // The picker is rebuilt from scratch on each call; date is "" for today or "yyyy-MM-dd",
        // and a null date fails at date.equals.
        this.time_tv = str;
        this.mDate = date;
        this.initTimePicker(date);
        // Hides the soft keyboard so it does not cover the bottom popup.
        showOrDimiss(this, time_tv);
        // Full display width and half the height minus 20 px, shown at the bottom of the anchor's
        // root view; the background drawable lets outside touches dismiss it.
        pw = new PopupWindow(timePicker, this.getWindowManager().getDefaultDisplay().getWidth(), this.getWindowManager().getDefaultDisplay().getHeight() / 2 - 20);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(p.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void showOrDimiss(Context context, TextView editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void initTime() {
        // Net effect is that calendar holds the current moment; the setTimeInMillis and add of
        // zero days leave it unchanged.
        calendar = Calendar.getInstance();
        long condate = calendar.getTimeInMillis();
        calendar.setTimeInMillis(condate);
        calendar.add(Calendar.DATE, 0);
    }

    public void initTimePicker(String date) {
        initTime();
        // With current year Y, this yields [Y, Y-14, Y-13, ..., Y-1]: index 0 is this year, and
        // because the wheel is cyclic it appears right after Y-1.
        yearArrayString = getYEARArray(calendar.get(Calendar.YEAR) - 1, 15);
        // Called before the preset date is applied, because getCurrentMonth resets calendar; the
        // month list starts as 1 to the current month, and the year listener widens it to 12 for
        // other years.
        monthArrayString = getDayArray(getCurrentMonth());
        if (!date.equals("")) {
            long dates = DateUtil.format(date, "yyyy-MM-dd");
            // Moves calendar to the preset so setOriTime positions the wheels there.
            calendar.setTimeInMillis(dates);
        }
        timePicker = android.view.View.inflate(this, R.layout.popup_win_time_pick, null);
        yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
        monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
        dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
        reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);

        // Only acts while the popup is showing; it writes dayStr into the target view and passes
        // it to the getDate hook.
        timePicker.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw.isShowing()) {
                    pw.dismiss();
                    if (time_tv != null) {
                        time_tv.setText(dayStr);
                    }
                    getDate(dayStr);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Resets to today via initTime, but setOriTime reapplies mDate when it is non-empty, so
        // cancel returns to the preset rather than to today.
        timePicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置可见条目数量
        yearWV.setVisibleItems(5);
        monthWV.setVisibleItems(5);
        dayWV.setVisibleItems(5);
        yearWV.setCyclic(true);
        monthWV.setCyclic(true);
        dayWV.setCyclic(true);

        yearWV.setAdapter(new ArrayWheelAdapter(0, yearArrayString));
        monthWV.setAdapter(new ArrayWheelAdapter(1, monthArrayString));
        // Months run 1 to 12 for a past year and 1 to the current month for the current year. For
        // example, with today in month 5 on day 10, moving from Y-1 month 8 to Y shrinks the list
        // to 5 entries, so month index 7 is clamped to 4 (month 5) and a day index of 10 or more
        // is clamped to 9 (day 10).
        yearWV.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (year != getCurrentYear()) {
                    monthArrayString = getDayArray(12);
                } else {
                    monthArrayString = getDayArray(getCurrentMonth());
                }
                monthWV.setAdapter(new ArrayWheelAdapter(1, monthArrayString));
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthArrayString.length - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter(2, dayArrayString));
                if ((year == getCurrentYear()) && (month == getCurrentMonth())) {
                    // calendar holds today here because getCurrentYear in the condition just reset
                    // it; day indices are 0-based, so any index of today's day number or higher is
                    // a future day.
                    if (dayWV.getCurrentItem() >= calendar.get(Calendar.DATE)) {
                        dayWV.setCurrentItem(calendar.get(Calendar.DATE) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();

            }
        });
        // Recomputes the day list for the newly chosen month and applies the same clamping as the
        // year listener, so a February selection cannot keep day 31.
        monthWV.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem() - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter(2, dayArrayString));
                if ((year == getCurrentYear()) && (month == getCurrentMonth())) {
                    if (dayWV.getCurrentItem() >= calendar.get(Calendar.DATE)) {
                        dayWV.setCurrentItem(calendar.get(Calendar.DATE) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();
            }
        });
        // Only caps the day when the year and month fields match the current month; otherwise any
        // day in the list is allowed.
        dayWV.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if ((year == getCurrentYear()) && (month == getCurrentMonth())) {
                    if (dayWV.getCurrentItem() >= calendar.get(Calendar.DATE)) {
                        dayWV.setCurrentItem(calendar.get(Calendar.DATE) - 1);
                    }
                }
                showDate();
            }
        });
        // Runs after all listeners are attached, so the wheel moves it makes can notify them.
        setOriTime();
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mDate makes setOriTime go to today, unlike cancel; the popup also stays
                // open.
                mDate = "";
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置当前时间
     */
    public void setOriTime() {
        // getNumData falls back to index 0 when the value is missing, so a year outside the list
        // lands on the current year.
        yearWV.setCurrentItem(getNumData("" + calendar.get(Calendar.YEAR), yearArrayString));

        monthWV.setCurrentItem(getNumData("" + (calendar.get(Calendar.MONTH) + 1), monthArrayString) + 0);
        // Read from the wheels, since a wheel already on its item fires no listener.
        year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
        month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);

        dayArrayString = getDayArray(getDay(year, month));
        dayWV.setAdapter(new ArrayWheelAdapter(2, dayArrayString));
        dayWV.setCurrentItem(getNumData("" + (calendar.get(Calendar.DATE)), dayArrayString));
        // Reads the preset from mDate rather than from calendar, so it holds even if a listener
        // has reset calendar; the local year and month strings shadow the fields, which keep the
        // values read from the wheels above.
        if (!mDate.equals("")) {
            long dates = DateUtil.format(mDate, "yyyy-MM-dd");
            String year = DateUtil.format(dates, "yyyy");
            yearWV.setCurrentItem(getNumData(year, yearArrayString));
            String month = DateUtil.format(dates, "MM");
            // The arrays hold unpadded numbers such as "5", so a formatted "05" must lose its
            // leading zero to be found by getNumData.
            if(month.startsWith("0")){
                month = month.substring(1);
            }
            monthWV.setCurrentItem(getNumData(month, monthArrayString));
            // The day list must match the preset month; for example, February in a year divisible
            // by 4 but not by 100 gives 29 entries.
            dayArrayString = getDayArray(getDay(Integer.parseInt(year), Integer.parseInt(month)));
            dayWV.setAdapter(new ArrayWheelAdapter(2, dayArrayString));
            String day = DateUtil.format(dates, "dd");
            if (day.startsWith("0")) {
                day = day.substring(1);
            }
            dayWV.setCurrentItem(getNumData(day, dayArrayString));
        }
        showDate();
    }

    /**
     * 根据当前的年，动态生成一个数字字符串数字
     */
    public String[] getYEARArray(int date, int len) {
        String[] str = new String[len];
        for (int i = 0; i < len; i++) {
            if ((len - 1 - i) == 0) {
                str[0] = "" + (date + 1);
            } else {
                str[len - 1 - i] = "" + (date - i);
            }

        }
        return str;
    }

    /**
     * Produces "1".."count" with no zero padding, and an empty array for 0; it builds both the
     * month list and the day list.
     */
    public String[] getDayArray(int count) {
        String[] str = new String[count];
        for (int i = 0; i < count; i++) {

            str[i] = "" + (i + 1);
        }
        return str;
    }

    /**
     * Each of these getters resets calendar to now as a side effect.
     */
    private int getCurrentYear() {
        initTime();
        return calendar.get(Calendar.YEAR);
    }

    private int getCurrentMonth() {
        initTime();
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getCurrentDay() {
        initTime();
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获得数字在字符数组中数适配的位置
     */
    public int getNumData(String num, String[] str) {

        // Returns the index of the first exact string match, or 0 when there is no match or the
        // array is empty.
        int k = 0;
        for (int i = 0; i < str.length; i++) {
            if (num.equals(str[i])) {
                k = i;
                break;
            }
        }
        return k;
    }

    /**
     * 当选择条目时，获得对应月的天数
     */
    public int getDay(int year, int month) {
        // A year divisible by 4 and not by 100 gets 29 days in month 2 and any other year 28;
        // months 1, 3, 5, 7, 8, 10 and 12 get 31, and everything else, including values outside 1
        // to 12, gets 30.
        int k = 30;
        if ((year % 4 == 0) && (year % 100 != 0)) {
            if ((month == 1) || (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) {
                k = 31;
            } else if (month == 2) {
                k = 29;
            } else {
                k = 30;
            }
        } else {
            if ((month == 1) || (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) {
                k = 31;
            } else if (month == 2) {
                k = 28;
            } else {
                k = 30;
            }
        }
        return k;
    }

    /**
     * 保存并显示当前选择的时间
     */
    public void showDate() {
        // After an adapter swap a wheel index can exceed its new array, so the selection is only
        // stored when all three indices are in range; otherwise dayStr keeps its previous value.
        if (yearArrayString.length > (yearWV.getCurrentItem()) && monthArrayString.length > (monthWV.getCurrentItem()) && dayArrayString.length > (dayWV.getCurrentItem())) {
            dayStr = createDate(yearArrayString[yearWV.getCurrentItem()], monthArrayString[monthWV.getCurrentItem()], dayArrayString[dayWV.getCurrentItem()]);
        }
    }

    public String createDate(String year, String month, String day) {
        // Pads to match the "yyyy-MM-dd" pattern used with DateUtil: ("Y", "5", "9") becomes
        // "Y-05-09".
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }


    /**
     * 开始时间弹窗 或者 结束时间弹窗
     *
     * @param p            containerLayout
     * @param str          tvStartTime
     * @param dateStartStr tvStartTime的时间
     * @param dateEndStr   tvEndTime的时间
     * @param type         0:开始时间，其他:结束时间
     */
    public void showFixedPopupWindow(final View p, TextView str, String dateStartStr, String dateEndStr, int type) {
        // Uses the width and height captured in onCreate; the end picker also receives the start
        // date.
        if (type == 0) {
            TimePicker timePicker = new TimePicker();
            timePicker.showPopupWindow(this, p, str, dateStartStr, width, height);
        } else {
            EndTimePicker endTimePicker = new EndTimePicker();
            endTimePicker.showPopupWindow(this, p, str, dateStartStr, dateEndStr, width, height);
        }
    }

    /**
     * 获取时间
     */
    public void getDate(String date) {

    }


    /**
     * 修改分红方式
     *
     * @param p
     * @param str
     */
    public void modifyAbonusMode(final View p, TextView str) {
        PopupWindowAbonusModeUtils.showPopupWindow(this, p, str);
    }

    /**
     * 根据控件id，找控件本身，再也不用强转了
     */
    public <T extends View> T $(int id) {
        // Unchecked cast: choosing the wrong T fails with a ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }

    /**
     * 注册登录页面刷新
     */
    public void toLogin(int isToMain, int isSplash) {
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", isToMain);
        bundle.putInt("isSplash", isSplash);
        // The login activity is resolved by name through reflection; if that class is absent,
        // getClazz returns null and toIntent starts nothing.
        toIntent(getClazz("com.aldator.fund.ui.login.LoginActivity"), bundle);
    }

    public Class<?> getClazz(String uri) {
        try {
            Class<?> clazz = Class.forName(uri);
            return clazz;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从通知栏push过来的，强制登录。
     */
    public void toLogin(int isToMain, int isSplash, boolean is_push, String push_content) {
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", isToMain);
        bundle.putInt("isSplash", isSplash);
        bundle.putBoolean("is_push", is_push);
        bundle.putString("push_content", push_content);
        toIntent(getClazz("com.aldator.fund.ui.login.LoginActivity"), bundle);
    }


    /**
     * 用新的dispatcher跳转页面
     *
     * @param url
     */
    public void openUrl(String url) {
        // Any value starting with "http", including https, is opened as given; everything else
        // gets the scheme prefix. url must not be null.
        if (url.startsWith("http") || url.startsWith("https")) {
            DispatchUtils.open(BaseFragmentActivity.this, url, false, false);
        } else {
            DispatchUtils.open(BaseFragmentActivity.this, "jijindou://" + url, false, false);
        }
    }


    public void editTextLimit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared. Because setText runs inside this callback, the watcher
                // fires again on the changed text.
                if (s.length() == 1 && s.toString().equals(".")) {
                    editText.setText("");
                }
                //验证“.”是否只能输入一个
                if (s.length() > 1) {//注意：光标默认从0开始
                    if (editText.getText().toString().indexOf(".") >= 0) {
                        // The second indexOf finds a later dot; when one exists, the last
                        // character is dropped on the assumption it was just typed, so "1.2."
                        // becomes "1.2".
                        if (editText.getText().toString().indexOf(".", editText.getText().toString().indexOf(".") + 1) > 0) {//一定要加后面的判断条件，不然无法删除
                            editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                            editText.setSelection(editText.getText().toString().length());//将cursor设置在最后
                        }
                    }
                }
                //验证小数点精度：2位
                String temp = s.toString();                  //取得editttext中的数字，创建一个临时变量temp
                int posDot = temp.indexOf(".");              //获取小数点的位置
                // Returns when there is no dot (-1) or the dot is the first character (0).
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2)          //判断小数点后的数字位数
                {
                    // Removes the third decimal digit: for "12.345", posDot is 2 and 6-2-1 is 3,
                    // so index 5 is deleted, leaving "12.34".
                    s.delete(posDot + 3, posDot + 4);        //删除多余的数
                }
            }
        });
    }

    /**
     * 上锁
     * @param isNeedLock
     */
    public void lock(boolean isNeedLock) {
        // A stored lock string takes priority over the fingerprint flag; when neither is set, or
        // isNeedLock is false, nothing starts.
        if(isNeedLock) {
            String lockString = FundApplication.getLockString();
            boolean hasFingerFlag = FundApplication.getFingerprintFlag();
            if (lockString != null) {
                Intent intent = new Intent(getApplicationContext(), LockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (hasFingerFlag) {
                Intent intent = new Intent(getApplicationContext(), FingerprintActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void updateNetStatus(int what) {
        // 0 disconnects the feedback server; any other value connects it.
        if (what == 0) {
            FeedbackHelper.getInstance().disconnectServer();
        } else {
            FeedbackHelper.getInstance().connectServer();
        }
    }

    public void showPopupWindow(View anchor, String dealUrl, final String detailsUrl, final boolean is_member) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_popup_position, null);
        // Local pw shadows the date-picker field, so this menu never affects the date popup; the
        // size is 137x103 dp.
        final PopupWindow pw = new PopupWindow(contentView, AndroidUtils.dip2px(BaseFragmentActivity.this, 137), AndroidUtils.dip2px(BaseFragmentActivity.this, 103));
        pw.setAnimationStyle(R.style.popwin_anim_style_gift);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // The x offset is converted from 10 dp, but the y offset of 180 is used as raw pixels.
        pw.showAtLocation(anchor.getRootView(), Gravity.RIGHT | Gravity.TOP, AndroidUtils.dip2px(BaseFragmentActivity.this, 10), 180);
        contentView.findViewById(R.id.popup_tv_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                if (is_member) {
                    // Goes through openUrl, which adds the scheme prefix to non-http values;
                    // non-members only get a toast.
                    openUrl(dealUrl);
                } else {
                    showMessage("暂无交易记录");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.popup_tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                // Unlike the deal entry, detailsUrl is passed to DispatchUtils unchanged, with no
                // scheme prefix.
                DispatchUtils.open(BaseFragmentActivity.this, detailsUrl, false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /*--------------------- 第三方数据统计相关 ---------------------*/
    /**
     * 获取页面url（非H5页面）【神策数据】
     */
    @Override
    public String getScreenUrl() {
        //先获取key与页面的映射
        String key = DispatchUtils.getInstance().getKey(getClass());
        // Pages without a dispatch key report no URL to Sensors.
        if (TextUtils.isEmpty(key)) return null;
        //去掉key中"?"之后的参数部分
        if (key.indexOf("?")!=-1) {
            key = key.substring(0, key.indexOf("?"));
        }

        //将协议头activity:替换为jijindou:
        String url = key.replace("activity:", "jijindou:");
        return url;
    }

    /**
     * 该页面需要传递给神策数据的property【神策数据】
     * @return
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Null means no extra properties; subclasses override this to attach page data.
        return null;
    }
}
