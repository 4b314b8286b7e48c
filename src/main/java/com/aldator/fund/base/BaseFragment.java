/*
 * Abstract base for the app's fragments: once the host activity exists, it records the activity
 * and screen size and runs the subclass's findViewId, setUpView and setListener in that order.
 * When a subclass supplies a page ad config, it also shows an ad dialog and a floating ad the
 * first time the page is visible. Lifecycle overrides forward to the analytics SDK's fragment
 * tracking. Helpers cover network-gated navigation, toasts, login, URL dispatch and a two-decimal
 * filter for amount fields. Most of the code is a bottom popup date picker: three cyclic year,
 * month and day wheels share one Calendar and the year, month and dayStr fields, their listeners
 * keep the choice no later than today, and Finish hands a "yyyy-MM-dd" string to the overridable
 * getDate hook.
 */
package com.aldator.fund.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.aldator.fund.R;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.fund.activity.LoginActivity;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.oldpage.screen.GHScreenManager;
import com.aldator.fund.service.AdDialogService;
import com.aldator.fund.service.AdFloatService;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.EndTimePicker;
import com.aldator.fund.utils.TimePicker;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ScreenAutoTracker{
    /**
     * Assigned only in onActivityCreated and null before it, so every helper that uses it must run
     * after that callback.
     */
    public FragmentActivity mActivity;
    /**
     * Display size in pixels, read once in onActivityCreated and passed to TimePicker and
     * EndTimePicker by showFixedPopupWindow.
     */
    public int width;
    public int height;
    private Intent intent;
    private TextView time_tv;
    private PopupWindow pw;
    /**
     * Year and month last read from the wheels by setOriTime and the year and month listeners;
     * dayListener compares them with today to decide whether to cap the day.
     */
    int year,month;
    /**
     * Popup layout, inflated again by every initTimePicker call, so each showPopupWindow gets
     * fresh wheels and listeners.
     */
    private View timePicker;
    private WheelView yearWV = null;// 年
    private WheelView monthWV = null;// 月
    private WheelView dayWV = null;// 日
    private TextView reset_Btn = null;// 重制时间按钮
    private String[] yearArrayString = null;// 年
    private String[] dayArrayString = null;// 日
    private String[] monthArrayString = null;// 月
    /**
     * Shared Calendar: initTime and getCurrentYear, getCurrentMonth and getCurrentDay reset it to
     * now, so any of those calls overwrites a date that was loaded into it.
     */
    private Calendar c = null;
    /**
     * Last valid date built by showDate; the Finish button writes it to the target TextView and
     * passes it to getDate.
     */
    private String dayStr;
    /**
     * Preset date from showPopupWindow; an empty value makes setOriTime start at today, and the
     * reset button clears it.
     */
    private String mDate = "";
    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void findViewId();

    protected abstract void setUpView();

    protected abstract void setListener();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes come from the deprecated Display getters and are fixed for the fragment's
        // lifetime.
        mActivity = getActivity();
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Order matters to subclasses: views are looked up before they are set up, and listeners
        // are attached last.
        findViewId();
        setUpView();
        setListener();
        // Ads run only when a subclass overrides getPageAdConfig with a non-empty page; creating
        // adFloatService also marks the page as ad-enabled for setUserVisibleHint.
        if (getPageAdConfig() != null && !TextUtils.isEmpty(getPageAdConfig().page)) {
            adFloatService = new AdFloatService();
            // The dialog is shown here only if the fragment is already visible; otherwise
            // setUserVisibleHint shows it later, and isShowed keeps it to once.
            if (getUserVisibleHint()){
                isShowed = true;
                new AdDialogService().showAdDialg(getActivity(),getPageAdConfig());
            }
            if (getContentView()!=null){
                // The floating ad is posted on the content view with a 30 ms delay instead of
                // being shown inline; pages without a content view get no floating ad.
                getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFloatView();
                    }
                }, 30L);
            }
        }
    }

   /**
    * One-shot flags so the ad dialog and the posted floating ad are not repeated on every
    * visibility change.
    */
   protected boolean isShowed,isFloatShowed;
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null service means this hint arrived before onActivityCreated or the page has no ads,
        // so only the analytics call runs.
        if (adFloatService == null){
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        if (isVisibleToUser){
            if (!isShowed){
                isShowed = true;
                new AdDialogService().showAdDialg(getActivity(),getPageAdConfig());
            }
            if (!isFloatShowed && getContentView()!=null){
                getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFloatShowed = true;
                        showFloatView();
                    }
                }, 30L);
            }
        }

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected AdFloatService adFloatService;
    /**
     * Hook returning the container for the floating ad; the default null disables the float.
     */
    protected ViewGroup getContentView() {
        return null;
    }
    /**
     * Hook for the page's ad config; the default null disables both ad paths in onActivityCreated.
     */
    protected CommenAdConfig getPageAdConfig(){
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Requires adFloatService to be non-null; it is only reached through paths that check or
     * create it.
     */
    private void showFloatView() {
        adFloatService.showFloatView(this,getContentView(),getPageAdConfig());
    }

    public boolean isNetworkAvaiable() {
        // getActiveNetworkInfo returns null when no default network exists, which falls through to
        // false.
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void showMessage(String message) {
        CustomToast.showToast(mActivity, message, 2000);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void toIntent(Class cls) {
        // Navigation starts only with a network connection; otherwise the user gets the network
        // error toast instead.
        if (isNetworkAvaiable()) {
            Intent intent = new Intent();
            intent.setClass(mActivity, cls);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        } else {
            showMessage(mActivity.getString(R.string.net_error_message));
        }

    }

    /**
     * 有参数的页面跳转
     *
     * @param cls
     * @param bundle
     */
    public void toIntent(Class cls, Bundle bundle) {
        if (isNetworkAvaiable()) {
            Intent intent = new Intent();
            intent.setClass(mActivity, cls);
            // The bundle's extras are merged into the intent, so the target activity reads them
            // with getIntent().getExtras().
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        } else {
            showMessage(mActivity.getString(R.string.net_error_message));
        }

    }

    /**
     * Unlike toIntent, there is no network check; the result for request code 100 comes back to
     * this fragment's onActivityResult, and a fade animation replaces the slide.
     */
    public void toIntentForResult(Class cls, String codeStr, int has_deal) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        intent.putExtra("codeStr", codeStr);
        intent.putExtra("has_deal", has_deal);
        startActivityForResult(intent, 100);
        mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

    }

    /**
     * isAdd is unboxed, so a null Boolean throws NullPointerException.
     */
    public void popAllToMain(Boolean isAdd) {
        // Posts the Integer 0 on the default EventBus before the success toast and the activity
        // pops.
        EventBus.getDefault().post(0);
        if (isAdd)
            showMessage("提交成功");
        else
            showMessage("修改成功");
        // Closes every activity above AccountingActivity on the screen manager's stack.
        GHScreenManager.getInstance().popAllActivityExceptMain(AccountingActivity.class);
        mActivity.overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    public void getFocus(EditText edittextname) {
        edittextname.setFocusable(true);
        edittextname.setFocusableInTouchMode(true);
        edittextname.requestFocus();
    }

    /**
     * initTimePicker must run first because the PopupWindow wraps the freshly inflated timePicker;
     * its button listeners read pw only when clicked, after it is assigned here.
     */
    public void showPopupWindow(View view, TextView time_tv, String date) {
        this.time_tv = time_tv;
        this.mDate = date;
        initTimePicker(date);
        showOrDimiss(mActivity, time_tv);
        // Full screen width, and half the screen height minus 20 px.
        pw = new PopupWindow(timePicker,mActivity.getWindowManager().getDefaultDisplay().getWidth() , mActivity.getWindowManager().getDefaultDisplay().getHeight() / 2 - 20);
        //设置动画
        pw.setAnimationStyle(R.style.popwin_anim_style);
        pw.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void showOrDimiss(Context context, TextView inputText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    // 四:初始化当前时间
    public void initTime() {
        // Leaves c at the current time; the setTimeInMillis and zero add that follow do not move
        // it.
        c = Calendar.getInstance();
        long time = c.getTimeInMillis();
        c.setTimeInMillis(time);
        c.add(Calendar.DATE, 0);
    }

    public void initTimePicker(String date) {
        initTime();
        // Offers the 15 years ending with the current one (see getYEARArray for the order).
        yearArrayString = getYEARArray(c.get(Calendar.YEAR) - 1, 15);// 获得数据
        // The month wheel first lists 1 to the current month, so future months of this year cannot
        // be picked.
        monthArrayString = getDayArray(getCurrentMonth());
        // A preset date is parsed into c so that setOriTime positions the wheels on it.
        if (!date.equals("")) {
            long longtype = DateUtil.format(date, "yyyy-MM-dd");
            c.setTimeInMillis(longtype);
        }
        timePicker = View.inflate(mActivity, R.layout.popup_win_time_pick, null);

        yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
        monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
        dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
        reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);

        timePicker.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Finish writes the current dayStr to the TextView and calls getDate; a click
                // while the popup is hidden does nothing.
                if (pw.isShowing()) {
                    pw.dismiss();
                    if (time_tv!=null) {
                        time_tv.setText(dayStr);
                    }
                    getDate(dayStr);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        timePicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                // Cancel rebuilds the wheels from now, but mDate is kept, so setOriTime returns
                // them to the preset date if there is one.
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        yearWV.setVisibleItems(5);
        monthWV.setVisibleItems(5);
        dayWV.setVisibleItems(5);


        yearWV.setCyclic(true);
        monthWV.setCyclic(true);
        dayWV.setCyclic(true);

        yearWV.setAdapter(new ArrayWheelAdapter<String>(0, yearArrayString));// 设置"年"的显示数据


        monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));// 设置"月"的显示数据

        // 添加"年"监听 当年份 改变时 会改变2月份的 天数 因为闰年平年引起的
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                // Years are read from the array by wheel index because the wheel stores positions,
                // not values.
                year = Integer.parseInt(yearArrayString[yearWV
                        .getCurrentItem()]);

                // Past years offer all 12 months; the current year offers only months up to now.
                // getCurrentYear resets c to today as a side effect.
                if (year != getCurrentYear()) {
                    monthArrayString = getDayArray(12);
                } else {
                    monthArrayString = getDayArray(getCurrentMonth());
                }
                monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));

                // Moves the month back into range after the list shrinks, e.g. from index 10 to 3
                // when this year offers only 4 months.
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                }
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem() - 1]);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem()]);
                }

                // Rebuilds the day list for the chosen month, so switching to February of a leap
                // year offers 29 days.
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2,
                        dayArrayString));

                if (year == getCurrentYear()
                        && month == getCurrentMonth()) {
                    // In the current month the day is capped at today: if today is the 10th and
                    // index 12 (the 13th) is selected, it moves to index 9.
                    if (dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH)) {
                        dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();
            }
        };

        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                // Same steps as the year listener, except that the month list is left unchanged.
                year = Integer.parseInt(yearArrayString[yearWV
                        .getCurrentItem()]);

                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                }

                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem() - 1]);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem()]);
                }

                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2,
                        dayArrayString));
                if (year == getCurrentYear()
                        && month == getCurrentMonth()) {

                    if (dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH)) {

                        dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    if (dayWV.getCurrentItem() >= dayArrayString.length) {
                        dayWV.setCurrentItem(dayArrayString.length - 1);
                    }
                }
                showDate();
            }
        };

        // 添加"日"监听
        OnWheelChangedListener dayListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                // Uses the year and month fields set by the other listeners or setOriTime, so it
                // only caps the day; the lists stay unchanged.
                if (year == getCurrentYear()
                        && month == getCurrentMonth()) {
                    if (dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH))
                        dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
                }
                showDate();
            }
        };

        // 添加"年"监听
        yearWV.addChangingListener(yearListener);
        // 添加"月"监听
        monthWV.addChangingListener(monthListener);
        dayWV.addChangingListener(dayListener);
        // Runs after the listeners are attached, so wheel moves made while positioning can trigger
        // them and keep the fields in step.
        setOriTime();

        // 重制时间按钮
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Reset clears the preset so that setOriTime positions the wheels on today.
                mDate = "";
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    public void setOriTime() {
        // 初始化西暦年份 和月份 赋值
        yearWV.setCurrentItem(getNumData(c.get(Calendar.YEAR) + "", yearArrayString));
        monthWV.setCurrentItem(0 + getNumData(c.get(Calendar.MONTH) + 1 + "", monthArrayString));
        // Read from the wheels, since a wheel already on its item fires no listener.
        year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
        month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);

        dayArrayString = getDayArray(getDay(year, month));
        dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));

        dayWV.setCurrentItem(getNumData(c.get(Calendar.DAY_OF_MONTH) + "", dayArrayString));

        // Listeners fired by the setCurrentItem calls above can call getCurrentYear, which resets
        // c to now, so the preset date is applied again from mDate itself.
        if (!mDate.equals("")) {
            long longtype = DateUtil.format(mDate, "yyyy-MM-dd");
            String yearStr = DateUtil.format(longtype, "yyyy");
            yearWV.setCurrentItem(getNumData(yearStr, yearArrayString));
            String monthStr = DateUtil.format(longtype, "MM");
            // Strips the zero from values such as "05" so they match the wheel entries, which have
            // no leading zeros.
            if (monthStr.startsWith("0"))
                monthStr = monthStr.substring(1);
            monthWV.setCurrentItem(getNumData(monthStr, monthArrayString));

            dayArrayString = getDayArray(getDay(Integer.parseInt(yearStr), Integer.parseInt(monthStr)));
            dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
            String dayStr = DateUtil.format(longtype, "dd");
            if(dayStr.startsWith("0"))
                dayStr = dayStr.substring(1);
            dayWV.setCurrentItem(getNumData(dayStr, dayArrayString));

        }
        // Rebuilds dayStr from the final wheel positions so that Finish delivers what is shown.
        showDate();

        CustomLog.e(getCurrentYear() + "=" + getCurrentMonth() + "=" + getCurrentDay());

    }

    // 五: 得到年的数据
    public String[] getYEARArray(int year, int len) {
        // With year 100 and len 4 the loop fills index 3 with "100", 2 with "99" and 1 with "98",
        // then index 0 with "101", giving ["101","98","99","100"]; on a cyclic wheel the newest
        // year follows the oldest.
        String a[] = new String[len];
        for (int i = 0, j = len - 1; i < len; i++, j--) {
            if (j == 0)
                a[0] = "" + (year + 1);
            else
                a[j] = "" + (year - i);
        }
        return a;
    }

    // 七: 月、日的数据
    public String[] getDayArray(int len) {
        // Returns "1" to "len" as strings; used for both months and days, e.g. len 3 gives
        // ["1","2","3"].
        String a[] = new String[len];
        for (int i = 0; i < len; i++) {
            a[i] = "" + (i + 1);
        }
        return a;
    }

    // 八:年
    private int getCurrentYear() {
        // Each of these getters resets the shared c to now before reading it.
        initTime();
        return c.get(Calendar.YEAR);
    }

    // 九:月
    private int getCurrentMonth() {
        initTime();
        return (c.get(Calendar.MONTH) + 1);

    }

    // 十:天
    private int getCurrentDay() {
        initTime();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    // 十四:根据选择框中的数据返回下标值
    public int getNumData(String datastr, String[] array) {
        // A value not in the array yields index 0, so an unknown date puts the wheel on its first
        // entry.
        int num = 0;
        for (int i = 0; i < array.length; i++) {
            if (datastr.equals(array[i])) {
                num = i;
                break;
            }
        }
        return num;
    }

    // 十五:根据平年闰年 确定天数
    public int getDay(int year, int month) {
        int day = 30;
        // A year counts as leap when divisible by 4 but not by 100, giving February 29 days in
        // year 24 and 28 days in year 23.
        boolean flag = year % 4 == 0 && year % 100 != 0;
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
                day = flag == true ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void showDate() {
        // The three wheel indexes are checked against the current arrays, which the listeners may
        // just have swapped; if any is out of range, dayStr keeps its previous value.
        if (yearArrayString.length > yearWV.getCurrentItem() && monthArrayString.length > monthWV.getCurrentItem() && dayArrayString.length > dayWV.getCurrentItem()){
            dayStr = createDate(yearArrayString[yearWV.getCurrentItem()], monthArrayString[monthWV.getCurrentItem()], dayArrayString[dayWV.getCurrentItem()]);
        }

    }

    //对部件获取中的日期变量进行构造生成日期字符串
    public String createDate(String year, String month, String day) {
        // Pads single-digit parts, so ("100","3","7") gives "100-03-07".
        return year + "-" + (month.length() == 1 ? "0" + month : month) + "-"
                + (day.length() == 1 ? "0" + day : day);
    }

    /**
     * 选择时间
     *
     * @param view          要被弹窗的View
     * @param date_tv       显示时间的tview
     * @param previous_time
     * @param currentData
     * @param year          0 使用 TimePicker,其他使用 EndTimePicker
     */
    public void showFixedPopupWindow(View view, TextView date_tv, String previous_time, String currentData, int year) {
        // The last parameter only selects the picker: 0 uses TimePicker, and any other value uses
        // EndTimePicker with currentData.
        if (year == 0) {
            new TimePicker().showPopupWindow(mActivity, view, date_tv, previous_time, width, height);
        } else {
            new EndTimePicker().showPopupWindow(mActivity, view, date_tv, previous_time, currentData, width, height);
        }
    }

    /**
     * Hook called with the chosen date when Finish is pressed; empty by default.
     */
    public void getDate(String date) {
    }

    public void toLogin(int isToMain, int isSplash) {
        // Goes through toIntent, so the login screen opens only with a network connection.
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", isToMain);
        bundle.putInt("isSplash", isSplash);
        toIntent(LoginActivity.class, bundle);
    }

    public void openUrl(String url) {
        // Prefixes the app's custom URL scheme before handing the link to DispatchUtils.
        DispatchUtils.open(mActivity, "jijindou://" + url, false,false);
    }

    public void editTextLimit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." is cleared; setText re-enters this watcher with empty text.
                if(editable.length() == 1 && editable.toString().equals("."))
                {
                    editText.setText("");
                }
                // When a second dot is found after the first, the last character is dropped and
                // the cursor moved to the end, e.g. "1.2." becomes "1.2".
                if (editable.length() >1 && editText.getText().toString().indexOf(".")>=0 && editText.getText().toString().indexOf(".",editText.getText().toString().indexOf(".")+1)>0)
                {
                    editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length()-1));
                    editText.setSelection(editText.getText().toString().length());
                }
                String temp = editable.toString();
                // 保留2位小数
                int posDot = temp.indexOf(".");

                // Text with no dot, or a dot at index 0, gets no decimal limit.
                if (posDot <= 0) return;

                // More than two decimals removes the character after the second one: "12.345" has
                // its dot at 2 and three decimals, so index 5 is deleted, giving "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);

                }
            }
        });
    }

    @Override
    public String getScreenUrl() {
        try {
            // The host must be a BaseFragmentActivity; any exception here, such as a failed cast,
            // is swallowed and gives null, as does an empty URL.
            String url = ((BaseFragmentActivity) getActivity()).getScreenUrl();
            if (TextUtils.isEmpty(url))
                return null;
            return url;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
