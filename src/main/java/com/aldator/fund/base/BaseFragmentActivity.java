/*
 * Serves as the shared base for the app's fragment activities. onCreate registers the activity
 * with the screen stack, the network observer list and the feedback helper, then runs the subclass
 * hooks findViewId, setUpView, initTitle and setListener in that order, and onDestroy undoes the
 * three registrations. Navigation helpers wrap startActivity and finish with slide animations, and
 * analytics session calls bracket onResume and onPause. A bottom date picker of three cyclic
 * wheels shares the calendar, array and wheel fields: initTimePicker builds it, the wheel
 * listeners and setOriTime keep year, month and day in range and no later than today, and showDate
 * writes the chosen yyyy-MM-dd into dayStr for the finish button.
 */
package com.aldator.fund.base;

import com.aldator.oldpage.base.FundApplication;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;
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

import com.licaigc.feedback.NetConnectionObserver;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.fund.activity.FingerprintActivity;
import com.aldator.oldpage.activity.LockActivity;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.oldpage.screen.GHScreenManager;
import com.aldator.fund.service.AdDialogService;
import com.aldator.fund.service.AdFloatService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.EndTimePicker;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.PopupWindowAbonusModeUtils;
import com.aldator.fund.utils.StatusBarUtil2;
import com.aldator.fund.utils.TimePicker;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragmentActivity extends FragmentActivity implements NetConnectionObserver, ScreenAutoTracker {
    /**
     * The date picker popup currently shown; the finish and cancel listeners read it, so it must
     * be assigned in showPopupWindow before either button can be pressed.
     */
    private PopupWindow pw;
    /**
     * Screen size in pixels, read once in onCreate and passed on to the fixed time pickers in
     * showFixedPopupWindow.
     */
    public int width, height;
    /**
     * Root of the inflated picker layout; initTimePicker inflates a new one on every
     * showPopupWindow call, so listeners never carry over between popups.
     */
    private View timePicker;
    private WheelView yearWV = null;
    private WheelView monthWV = null;
    private WheelView dayWV = null;
    private TextView reset_Btn = null;
    private String[] yearArrayString = null;
    private String[] dayArrayString = null;
    private String[] monthArrayString = null;
    /**
     * Shared calendar that initTime resets to now; initTimePicker may move it to the passed date,
     * but any later getCurrentYear, getCurrentMonth or getCurrentDay call resets it to now again.
     */
    private Calendar calendar = null;
    /**
     * Date the picker opens on, as yyyy-MM-dd; an empty string means today, and it must not be
     * null because it is compared with equals.
     */
    private String mDate = "";
    /**
     * Last date built by showDate, in yyyy-MM-dd form; the finish button writes it to the target
     * text view and hands it to getDate.
     */
    private String dayStr;
    /**
     * Year and month currently selected on the wheels, set by the wheel listeners and setOriTime
     * and used to size the day wheel.
     */
    int year;
    int month;
    private TextView time_tv;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass hooks, so it only changes a layout already set by then; with no
        // child in the content frame yet it does nothing.
        initTootViewParams();
        width = this.getWindowManager().getDefaultDisplay().getWidth();
        height = this.getWindowManager().getDefaultDisplay().getHeight();
        GHScreenManager.getInstance().pushActivity(this);
        FundApplication.getInstance().addNetObserver(this);
        FeedbackHelper.getInstance().addListener(this);
        // The hooks run in this order so views are found before they are set up, and initTitle can
        // look up the layout's title view before listeners are attached.
        findViewId();
        setUpView();
        initTitle();
        setListener();
        StatusBarUtil2.setLightMode(this);
        // The ad config is fetched up to four times here, so an override should return the same
        // non-null object each time; ads appear only when its page field is non-empty.
        if (getPageAdConfig() != null && !TextUtils.isEmpty(getPageAdConfig().page)) {
            new AdFloatService().showFloatView(this, getContentView(), getPageAdConfig());
            new AdDialogService().showAdDialg(this, getPageAdConfig());
        }
    }

    private void initTitle() {
        // A non-empty getPageTitle override wins; otherwise the trimmed text of the layout's title
        // view is used, and a layout without that view leaves the title unchanged.
        if (!TextUtils.isEmpty(getPageTitle())) {
            setTitle(getPageTitle());
        } else {
            TextView tv_main_title = (TextView) findViewById(R.id.title_item_message);
            if (tv_main_title != null) {
                setTitle(tv_main_title.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the extras of the newest launch,
        // not the first one.
        setIntent(intent);
    }

    /**
     * Focusable-in-touch-mode must be set as well, or requestFocus on a touch device may not move
     * focus to the field.
     */
    public void getFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 顶层试图设置
     */
    private void initTootViewParams() {
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        // Makes the first child of the content frame leave room for system bars by fitting system
        // windows and clipping to its padding.
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            parentView.setFitsSystemWindows(true);
            ((ViewGroup) parentView).setClipToPadding(true);
        }
    }

    protected abstract void findViewId();

    protected abstract void setUpView();

    protected abstract void setListener();

    public void showMessage(String str) {
        CustomToast.showToast(this, str, 2000);
    }

    public void showMessage(String str, int timeLong) {
        CustomToast.showToast(this, str, timeLong);
    }


    public boolean isNetworkAvaiable() {
        // True only when an active network exists and reports itself connected; a connecting or
        // missing network gives false.
        ConnectivityManager localConnectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the target with request code 100 and passes codeStr and has_deal as extras for it to
     * read.
     */
    public void toIntentForResult(Class cla, String codeStr, int has_deal) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        localIntent.putExtra("codeStr", codeStr);
        localIntent.putExtra("has_deal", has_deal);
        startActivityForResult(localIntent, 100);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    /**
     * Always returns result code 100 to the caller; a null bundle sends back an empty intent.
     */
    public void backForResult(Bundle datas) {
        Intent localIntent = new Intent();
        if (datas != null) {
            localIntent.putExtras(datas);
        }
        setResult(100, localIntent);
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void backForResult(Bundle datas, int resultCode) {
        Intent localIntent = new Intent();
        if (datas != null) {
            localIntent.putExtras(datas);
        }
        setResult(resultCode, localIntent);
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void toIntentForResult(Class cla) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        startActivityForResult(localIntent, 100);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

    }

    /**
     * Despite its name, resultCode is used as the request code; the bundle is passed straight to
     * putExtras.
     */
    public void toIntentForResult(Class cla, int resultCode, Bundle mBundle) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        localIntent.putExtras(mBundle);
        startActivityForResult(localIntent, resultCode);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    public void toIntentForResult(Class cla, int resultCode) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        startActivityForResult(localIntent, resultCode);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    public void toIntent(Class cla) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        startActivity(localIntent);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    public void toIntent(Class cla, Bundle datas) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, cla);
        localIntent.putExtras(datas);
        startActivity(localIntent);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    /**
     * Finishes with the reverse slide used by the other back paths.
     */
    public void Back() {
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    /**
     * Posts the integer 0 on the default EventBus for any subscriber of Integer events, shows a
     * submit or modify success toast, then pops every screen on the stack except
     * AccountingActivity.
     */
    public void popAllToMain(Boolean isSubmit) {
        EventBus.getDefault().post(0);
        if (isSubmit) {
            showMessage("提交成功");
        } else {
            showMessage("修改成功");
        }
        GHScreenManager.getInstance().popAllActivityExceptMain(AccountingActivity.class);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void popAllToActivity(Class cla) {
        GHScreenManager.getInstance().popAllActivityExceptMain(cla);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void event(String eventId) {
        // Sends a custom analytics event tagged with this activity.
        MobclickAgent.onEvent(BaseFragmentActivity.this, eventId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclasses return false from isOpenInit to skip the analytics session calls on both
        // resume and pause.
        if (isOpenInit()) {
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

    protected boolean isOpenInit() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the three registrations made in onCreate so the screen manager, network observer
        // list and feedback helper drop this activity.
        GHScreenManager.getInstance().popActivity(BaseFragmentActivity.this);
        FundApplication.getInstance().removeNetObserver(this);
        FeedbackHelper.getInstance().removeListener(this);
    }

    /**
     * 选定日期后回调，子类按需重写
     *
     * @param date
     */
    public void getDate(String date) {
    }

    /**
     * Remembers the target view and start date in fields for the button listeners, builds a new
     * picker, hides the keyboard, then shows the picker at the bottom at full width and half the
     * screen height minus 20 pixels.
     */
    public void showPopupWindow(View view, final TextView time_tv, final String mDate) {
        this.time_tv = time_tv;
        this.mDate = mDate;
        initTimePicker(mDate);
        showOrDimiss(this, time_tv);
        pw = new PopupWindow(timePicker, this.getWindowManager().getDefaultDisplay().getWidth(), (this.getWindowManager().getDefaultDisplay().getHeight() / 2) - 20);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        // A background drawable is set so touches outside, and the back key, can dismiss the popup
        // on older platform versions.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(view.getRootView(), Gravity.BOTTOM,
                0, 0);
    }

    private void showOrDimiss(Context context, TextView showAsDropDown) {
        // Hides the soft keyboard using the window of the given text view, so the popup is not
        // covered.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(showAsDropDown.getWindowToken(), 0);
    }


    /**
     * 初始化当前的时间
     */

    public void initTime() {
        // Resets the shared calendar to the current time; the getTimeInMillis, setTimeInMillis and
        // add-zero steps leave that value as it is.
        calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DATE, 0);
    }

    public void initTimePicker(String date) {
        initTime();
        // Year list starts one year before the current one; getYEARArray then puts the current
        // year first, followed by the fourteen earlier years in ascending order.
        yearArrayString = getYEARArray(calendar.get(Calendar.YEAR) - 1, 15);
        // Month wheel starts with months 1 up to the current month, since the picker opens on the
        // current year.
        monthArrayString = getDayArray(getCurrentMonth());
        // A non-empty date moves the calendar to it after the month list is built; null input
        // throws here.
        if (!date.equals("")) {
            long creatTime = DateUtil.format(date, "yyyy-MM-dd");
            calendar.setTimeInMillis(creatTime);
        }
        timePicker = View.inflate(this, R.layout.popup_win_time_pick, null);
        yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
        monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
        dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
        reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);
        timePicker.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finish only acts while the popup is showing, then writes dayStr to the target
                // view if one was given and passes it to getDate for subclasses.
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
        timePicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                // Cancel resets the calendar and wheels so the next open starts again from mDate,
                // or from today when mDate is empty.
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //设置最大显示的Item数量
        yearWV.setVisibleItems(5);
        monthWV.setVisibleItems(5);
        dayWV.setVisibleItems(5);
        //设置Item循环
        yearWV.setCyclic(true);
        monthWV.setCyclic(true);
        dayWV.setCyclic(true);

        // The first constructor argument differs per wheel; its meaning lives in ArrayWheelAdapter
        // and is only passed through here.
        yearWV.setAdapter(new ArrayWheelAdapter<String>(0, yearArrayString));

        monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));


        // 添加选中监听事件
        yearWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Choosing the current year limits months to those up to now; any other year gets
                // all 12.
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (year != getCurrentYear()) {
                    monthArrayString = getDayArray(12);
                } else {
                    monthArrayString = getDayArray(getCurrentMonth());
                }
                monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));
                // After the month list shrinks, an index past its end is clamped to the last
                // month, which is also the value stored in month.
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthArrayString.length - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                // The day list is rebuilt for the new year and month, so moving from a 31-day
                // month to February leaves 28 or 29 entries.
                dayArrayString = getDayArray(getDay(BaseFragmentActivity.this.year, BaseFragmentActivity.this.month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                // getCurrentYear has just reset the calendar to now, so DAY_OF_MONTH is today's
                // day; in the current month the day wheel is capped at today.
                if (year == getCurrentYear() && month == getCurrentMonth()) {
                    if (dayWV.getCurrentItem() >= calendar.get(Calendar.DAY_OF_MONTH)) {
                        dayWV.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();
            }
        });

        // 添加选中监听事件
        monthWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same flow as the year listener except that the month list is kept; only the day
                // list and its cap change.
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem() - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(BaseFragmentActivity.this.year, BaseFragmentActivity.this.month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                if (year == getCurrentYear() && month == getCurrentMonth()) {
                    if (dayWV.getCurrentItem() >= calendar.get(Calendar.DAY_OF_MONTH)) {
                        dayWV.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();
            }
        });
        // 添加选中监听事件
        dayWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Pulls the day wheel back to today whenever a later day of the current month is
                // picked.
                if (year == getCurrentYear() && month == getCurrentMonth() && dayWV.getCurrentItem() >= calendar.get(Calendar.DAY_OF_MONTH)) {
                    dayWV.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                }
                showDate();
            }
        });
        // Puts the wheels on the start date once the listeners exist, then the reset button clears
        // mDate so a press goes back to today.
        setOriTime();
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDate = "";
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOriTime() {

        // getNumData returns 0 when a value is missing, so a calendar year outside the list puts
        // the wheel on its first item, the current year.
        yearWV.setCurrentItem(getNumData("" + calendar.get(Calendar.YEAR), yearArrayString));
        monthWV.setCurrentItem(getNumData("" + (calendar.get(Calendar.MONTH) + 1), monthArrayString) + 0);
        // The fields are read from the wheels, since a wheel already on its item fires no listener.
        // When mDate is set, the branch below rebuilds the day wheel from the parsed date instead.
        year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
        month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
        dayArrayString = getDayArray(getDay(year, month));
        dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
        dayWV.setCurrentItem(getNumData("" + calendar.get(Calendar.DAY_OF_MONTH), dayArrayString));
        // When mDate is set, the wheels move to its year, month and day; leading zeros are dropped
        // because the wheel items are unpadded numbers, for example "07" becomes "7".
        if (!mDate.equals("")) {
            long creatTime = DateUtil.format(mDate, "yyyy-MM-dd");
            // This local year, and the month below, shadow the fields of the same name; the fields
            // keep the values read from the wheels above.
            String year = DateUtil.format(creatTime, "yyyy");
            yearWV.setCurrentItem(getNumData(year, yearArrayString));
            String month = DateUtil.format(creatTime, "MM");
            month = month.startsWith("0") ? month.substring(1) : month;
            monthWV.setCurrentItem(getNumData(month, monthArrayString));
            dayArrayString = getDayArray(getDay(Integer.parseInt(year), Integer.parseInt(month)));
            dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
            String day = DateUtil.format(creatTime, "dd");
            day = day.startsWith("0") ? day.substring(1) : day;
            dayWV.setCurrentItem(getNumData(day, dayArrayString));
        }
        // dayStr is filled even if the user never moves a wheel, so finish always has a date; the
        // log call after it resets the calendar to now.
        showDate();
        CustomLog.e(getCurrentYear() + "=" + getCurrentMonth() + "=" + getCurrentDay());
    }


    /**
     * With Y as the passed year and number 15, index 0 gets Y+1 and indices 14 down to 1 get Y,
     * Y-1 and so on to Y-13, so the array reads Y+1, Y-13, …, Y.
     */
    public String[] getYEARArray(int year, int number) {
        String[] date = new String[number];
        for (int i = 0; i < number; i++) {
            if (number - 1 - i == 0) {
                date[0] = "" + (year + 1);
            } else {
                date[number - 1 - i] = "" + (year - i);
            }
        }
        return date;
    }

    /**
     * Returns the strings "1" to number; 12 gives the months, a getDay result gives the days of a
     * month.
     */
    public String[] getDayArray(int number) {
        String[] date = new String[number];
        for (int i = 0; i < number; i++) {
            date[i] = "" + (i + 1);
        }
        return date;
    }

    private int getCurrentYear() {
        // Each of these three getters resets the shared calendar to now as a side effect,
        // discarding any date set on it earlier.
        initTime();
        return calendar.get(Calendar.YEAR);

    }

    private int getCurrentMonth() {
        initTime();
        return (calendar.get(Calendar.MONTH) + 1);
    }

    private int getCurrentDay() {
        initTime();
        return calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Returns the index of the first exact string match, or 0 when there is none or the array is
     * empty; the lookup is linear.
     */
    public int getNumData(String data, String[] DateArray) {
        int num = 0;
        for (int i = 0; i < DateArray.length; i++) {
            if (data.equals(DateArray[i])) {
                num = i;
                break;
            }
        }
        return num;
    }

    /**
     * Months 1, 3, 5, 7, 8, 10 and 12 give 31 and other months 30, except month 2, which gives 29
     * for a year divisible by 4 but not by 100 and 28 for any other year.
     */
    public int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = year % 100 != 0;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void showDate() {
        // The bounds check keeps a stale wheel index from throwing during a rebuild; when it
        // fails, dayStr keeps its previous value.
        if (yearArrayString.length > yearWV.getCurrentItem() && monthArrayString.length > monthWV.getCurrentItem() && dayArrayString.length > dayWV.getCurrentItem()) {
            dayStr = createDate(yearArrayString[yearWV.getCurrentItem()], monthArrayString[monthWV.getCurrentItem()], dayArrayString[dayWV.getCurrentItem()]);
        }
    }

    public String createDate(String yearStr, String monthStr, String dayStr) {
        String date = "";
        // Single digits are zero padded, so "Y", "3", "7" become "Y-03-07", the same yyyy-MM-dd
        // pattern that DateUtil parses.
        monthStr = monthStr.length() == 1 ? "0" + monthStr : monthStr;
        dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;
        date = yearStr + "-" + monthStr + "-" + dayStr;
        return date;
    }

    public void showFixedPopupWindow(View view, TextView time_tv, String beginTime, String endTime, int type) {
        // Type 0 opens the single start-time picker, and any other value opens the picker that
        // also takes an end time.
        if (type == 0) {
            new TimePicker().showPopupWindow(this, view, time_tv, beginTime, width, height);
        } else {
            new EndTimePicker().showPopupWindow(this, view, time_tv, beginTime, endTime, width, height);
        }

    }

    public void modifyAbonusMode(View view, TextView time_tv) {
        PopupWindowAbonusModeUtils.showPopupWindow(this, view, time_tv);
    }


    /**
     * Unchecked cast to whatever the caller assigns; a wrong target type throws ClassCastException
     * at that assignment, and an unknown id returns null.
     */
    public <T extends View> T $(@IdRes int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * Opens the login screen, passing both flags as int extras for it to read.
     */
    public void toLogin(int isToMain, int isSplash) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("isToMain", isToMain);
        localBundle.putInt("isSplash", isSplash);
        toIntent(LoginActivity.class, localBundle);
    }

    public void toLogin(int isToMain, int isSplash, boolean is_push, String content) {
        Bundle localBundle = new Bundle();
        localBundle.putInt("isToMain", isToMain);
        localBundle.putInt("isSplash", isSplash);
        localBundle.putBoolean("is_push", is_push);
        localBundle.putString("push_content", content);
        toIntent(LoginActivity.class, localBundle);
    }

    public void openUrl(String url) {
        // Values starting with "http" open as they are; anything else is treated as a path under
        // the app's own scheme.
        if (url.startsWith("http") || url.startsWith("https")) {
            DispatchUtils.open(this, url, false, false);
        } else {
            DispatchUtils.open(this, "jijindou://" + url, false, false);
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
                // A lone "." is cleared; setText re-runs this watcher on the new text before the
                // rest of this pass continues.
                if (s.length() == 1 && s.toString().equals(".")) {
                    editText.setText("");
                }
                if (s.length() > 1) {
                    // A second dot drops the last character, so typing "1.2." leaves "1.2", and
                    // the cursor moves back to the end.
                    if (editText.getText().toString().indexOf(".") >= 0 && editText.getText().toString().indexOf(".", editText.getText().toString().indexOf(".") + 1) > 0) {
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
                String temp = s.toString();
                // 获取"."的位置
                int posDot = temp.indexOf(".");
                // A dot at index 0 or no dot at all skips the decimal limit.
                if (posDot <= 0)
                    return;
                // More than two decimals removes the character just past the second one, so
                // "1.234" with the dot at 1 has 3 decimals and becomes "1.23".
                if (temp.length() - posDot - 1 > 2) {//限制小数点后位数
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    public void lock(boolean needLock) {
        if (!needLock) {
            return;
        }
        // A stored lock string sends the user to the lock screen; only when there is none does the
        // fingerprint flag lead to the fingerprint screen.
        String lock_string = FundApplication.getLockString();
        boolean fingerprint_string = FundApplication.getFingerprintFlag();
        if (lock_string != null) {
            Intent mIntent = new Intent(this.getApplicationContext(), LockActivity.class);
            // NEW_TASK is required because the start uses the application context rather than this
            // activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(mIntent);
        } else {
            if (fingerprint_string) {
                Intent mIntent = new Intent(this.getApplicationContext(), FingerprintActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(mIntent);
            }
        }

    }

    @Override
    public void updateNetStatus(int state) {
        // State 0 disconnects the feedback connection, and any other state reconnects it.
        if (state == 0) {
            FeedbackHelper.getInstance().disconnectServer();
        } else {
            FeedbackHelper.getInstance().connectServer();
        }
    }


    public void showPopupWindow(View view, final String dealUrl, final String detailsUrl, final boolean is_member) {
        View mPopuWindow = getLayoutInflater().inflate(R.layout.layout_popup_position, null);
        // A small popup, 137 by 103 dp, anchored top-right 10 dp from the edge and 180 raw pixels
        // down.
        final PopupWindow window = new PopupWindow(mPopuWindow, AndroidUtils.dip2px(this, 137), AndroidUtils.dip2px(this, 103));
        window.setAnimationStyle(R.style.popwin_anim_style_gift);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(view.getRootView(), Gravity.TOP | Gravity.RIGHT, AndroidUtils.dip2px(this, 10), 180);
        mPopuWindow.findViewById(R.id.popup_tv_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                window.dismiss();
                // The deal entry opens its link only for members and shows a no-records toast
                // otherwise; the details entry always opens its link.
                if (is_member) {
                    openUrl(dealUrl);
                } else {
                    showMessage("暂无交易记录");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPopuWindow.findViewById(R.id.popup_tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                window.dismiss();
                DispatchUtils.open(BaseFragmentActivity.this, detailsUrl, false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public String getScreenUrl() {
        String activityUrl = DispatchUtils.getInstance().getKey(getClass());
        if (TextUtils.isEmpty(activityUrl)) {
            return null;
        }
        int index = activityUrl.indexOf("?");
        String result = index != -1 ? activityUrl.substring(0, index) : activityUrl;
        return result.replace("activity:", "jijindou:");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    /**
     * Subclasses override to supply a title; null or empty falls back to the layout's title view.
     */
    protected String getPageTitle() {
        return null;
    }

    /**
     * Subclasses return a config with a non-empty page to show the floating ad and ad dialog on
     * create.
     */
    protected CommenAdConfig getPageAdConfig() {
        return null;
    }

    /**
     * View handed to the floating ad service; the base returns null.
     */
    protected View getContentView() {
        return null;
    }
}
