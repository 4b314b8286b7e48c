/*
 * Shows a bottom popup with year, month and day wheels for picking an end date and writes the
 * pick, as yyyy-MM-dd, into a given TextView. showPopupWindow stores the target view, a
 * preselected date and a start date, then initTimePicker builds the wheels around the shared
 * Calendar c, which initTime sets to the day after the start date or to now. The wheel listeners
 * rebuild the dependent month and day lists and call showDate, which keeps the formatted choice in
 * dayStr. The finish button copies dayStr to the view, cancel restores the initial selection, and
 * reset writes a fixed closing-date string.
 */
package com.aldator.fund.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

import java.util.Arrays;
import java.util.Calendar;

public class EndTimePicker {

    private WheelView yearWV = null;
    private WheelView monthWV = null;
    private WheelView dayWV = null;
    private TextView reset_Btn = null;
    private String[] yearArrayString = null;
    private String[] dayArrayString = null;
    private String[] monthArrayString = null;
    /**
     * Base date shared by all wheel logic: its year starts the year list, its year and month bound
     * the months offered in that year, and setOriTime selects it unless mDate overrides it.
     */
    private Calendar c = null;
    /**
     * year and month hold the values last read from the wheels by the listeners and are used only
     * to size the day list.
     */
    private int year;
    private int month;
    private Context mContext;
    /**
     * Last formatted selection from showDate, with zero-padded month and day; the finish button
     * copies it to time_tv.
     */
    private String dayStr;
    private View timePicker;
    private PopupWindow pw;
    private TextView time_tv;
    /**
     * Preselected date in yyyy-MM-dd; an empty value or the literal 无截止日 leaves the wheels on c.
     */
    private String mDate = "";
    /**
     * Day before the earliest default end date; empty means the current date is the base.
     */
    private String startDate = "";


    /**
     * The fields are stored first because initTime reads startDate and setOriTime reads mDate
     * while the wheels are built. The popup is half the given height less 20 pixels, so a height
     * of 1000 gives 480, and it is anchored to the bottom of the root view.
     */
    public void showPopupWindow(Context context, View parent, TextView time_tv, String date, String startDate, int width, int height) {
        this.time_tv = time_tv;
        this.mDate = date;
        this.startDate = startDate;
        this.mContext = context;
        showOrDimiss(context, time_tv);
        initTimePicker(date);
        pw = new PopupWindow(timePicker, width,
                height / 2 - 20);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        // The background drawable, together with the focusable and outside-touchable settings,
        // lets a tap outside the popup dismiss it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Hides the soft keyboard attached to time_tv's window before the popup appears.
     */
    private void showOrDimiss(Context context, TextView time_tv) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(time_tv.getWindowToken(), 0);
    }

    /**
     * With a start date, c becomes that date plus one day, and Calendar.add rolls the last day of
     * a month over to the first of the next; otherwise c is the current time.
     */
    public void initTime() {
        //初始化日期和时间
        c = Calendar.getInstance();
        if (!startDate.equals("")) {
            long timeMillis = DateUtil.format(startDate, "yyyy-MM-dd");
            c.setTimeInMillis(timeMillis);
            c.add(Calendar.DATE, 1);
        } else {
            long timeInMillis = c.getTimeInMillis();
            c.setTimeInMillis(timeInMillis);
        }
    }


    /**
     * Inflates the picker layout and wires buttons and wheels. The year list holds 30 years from
     * c's year, so for year Y the wheel offers Y through Y+29, and the month list starts as all 12
     * months.
     */
    public void initTimePicker(String date) {
        initTime();
        //初始化日历
        yearArrayString = getYEARArray(c.get(Calendar.YEAR), 30);
        monthArrayString = getDayArray(12);
        timePicker = View.inflate(mContext, R.layout.popup_win_time_pick, null);
        yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
        monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
        dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
        reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);
        timePicker.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The view is written only when the popup is still showing, so a second tap after
                // dismissal changes nothing.
                if (EndTimePicker.this.pw.isShowing()) {
                    EndTimePicker.this.pw.dismiss();
                    if (time_tv != null) {
                        EndTimePicker.this.time_tv.setText(dayStr);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        timePicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (EndTimePicker.this.pw.isShowing()) {
                    EndTimePicker.this.pw.dismiss();
                }
                // Rebuilds c and reselects the initial date so the wheels show their starting
                // values again.
                initTime();
                setOriTime();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        yearWV.setVisibleItems(5);
        monthWV.setVisibleItems(5);
        dayWV.setVisibleItems(5);

        // Cyclic wheels wrap around, so scrolling past the last year returns to the first.
        yearWV.setCyclic(true);
        monthWV.setCyclic(true);
        dayWV.setCyclic(true);

        yearWV.setAdapter(new ArrayWheelAdapter<String>(0, yearArrayString));
        monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));

        OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // In c's year only months c's month through 12 are offered. Every other year gets
                // all 12.
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (year == getCurrentYear()) {
                    // Example: with c's month 5, indices 4 to 11 are copied, giving "5" through
                    // "12", eight entries; the wheel index then no longer equals month minus one,
                    // so month is read from the array value.
                    monthArrayString = Arrays.copyOfRange(getDayArray(12), getCurrentMonth() - 1, 12);
                } else {
                    monthArrayString = getDayArray(12);
                }
                // A shorter month list can leave the index past its end; index 10 with eight
                // entries is clamped to 7.
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                }
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer
                            .parseInt(monthArrayString[monthWV.getCurrentItem() - 1]);
                } else {
                    month = Integer
                            .parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                // The month adapter is swapped only after month has been read from the new list.
                monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));
                // The day count follows the chosen year and month, and the day index is clamped
                // the same way, so index 30 in a 28-day month becomes 27.
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                if (dayWV.getCurrentItem() >= dayArrayString.length) {
                    dayWV.setCurrentItem(dayArrayString.length - 1);
                }
                showDate();
            }
        };
        yearWV.addChangingListener(onWheelChangedListener);
        // A month change keeps the current month list and rebuilds only the day list; year is read
        // again because the day count depends on it.
        monthWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                }
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer
                            .parseInt(monthArrayString[monthWV.getCurrentItem() - 1]);
                } else {
                    month = Integer
                            .parseInt(monthArrayString[monthWV.getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                if (dayWV.getCurrentItem() >= dayArrayString.length) {
                    dayWV.setCurrentItem(dayArrayString.length - 1);
                }
                showDate();
            }
        });
        dayWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showDate();
            }
        });

        // Selects the initial date and fills dayStr before the popup is shown, so finish has a
        // value even if no wheel moves.
        setOriTime();

        reset_Btn.setText(R.string.message_closing_date);

        // Reset skips the wheels entirely and writes the closing-date string resource into
        // time_tv.
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                time_tv.setText(R.string.message_closing_date);
                pw.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Selects c's year, month and day, building the day list from c's month; when mDate holds a
     * real date its parts replace that selection. Because getNumData gives index 0 for a value not
     * in the list, a year outside the 30-year range selects the first year.
     */
    public void setOriTime() {
        yearWV.setCurrentItem(getNumData(c.get(Calendar.YEAR) + "",
                yearArrayString));
        // Lookup is by value, so the month is found whether the list holds all 12 months or starts
        // at c's month.
        monthWV.setCurrentItem(getNumData((c.get(Calendar.MONTH) + 1)
                + "", monthArrayString) + 0);
        dayArrayString = getDayArray(getDay(getCurrentYear(), getCurrentMonth()));
        dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
        dayWV.setCurrentItem(getNumData(c.get(Calendar.DAY_OF_MONTH) + "", dayArrayString));
        CustomLog.e(mDate);
        if (!mDate.equals("") && !mDate.equals("无截止日")) {
            long date = DateUtil.format(mDate, "yyyy-MM-dd");
            String year = DateUtil.format(date, "yyyy");
            yearWV.setCurrentItem(getNumData(year, yearArrayString));
            String month = DateUtil.format(date, "MM");
            // DateUtil output is zero-padded while wheel values are not, so "03" is trimmed to "3"
            // before the lookup.
            if (month.startsWith("0")) {
                month = month.substring(1);
            }
            monthWV.setCurrentItem(getNumData(month, monthArrayString));
            // The day list is rebuilt for mDate's month before its day is looked up, since day 31
            // exists only in a 31-day list.
            dayArrayString = getDayArray(getDay(Integer.parseInt(year), Integer.parseInt(month)));
            dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
            String day = DateUtil.format(date, "dd");
            if (day.startsWith("0")) {
                day = day.substring(1);
            }
            dayWV.setCurrentItem(getNumData(day, dayArrayString));
        }
        showDate();
        CustomLog.e(getCurrentYear() + "=" + getCurrentMonth() + "=" + getCurrentDay());
    }

    /**
     * Returns count consecutive years as strings from startYear; 5 and 3 give "5", "6", "7".
     */
    public String[] getYEARArray(int startYear, int count) {
        String[] yearStr = new String[count];
        for (int i = 0; i < count; i++) {
            yearStr[i] = startYear + i + "";
        }
        return yearStr;
    }

    /**
     * Returns the strings "1" through dayCount; called with 12 it also supplies the month list.
     */
    public String[] getDayArray(int dayCount) {
        String[] DayStr = new String[dayCount];
        for (int i = 0; i < dayCount; i++) {
            DayStr[i] = (i + 1) + "";
        }
        return DayStr;
    }

    /**
     * 获取当前的年
     */
    private int getCurrentYear() {
        return c.get(Calendar.YEAR);
    }

    /**
     * 获取当前的月
     */
    private int getCurrentMonth() {
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前的日
     */
    private int getCurrentDay() {
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 找出传入的日期在数组中的第几个
     */
    public int getNumData(String i, String[] dateStr) {
        // Linear search for the first equal entry; with no match the result stays 0, the same as a
        // match at the first position.
        int num = 0;
        for (int j = 0; j < dateStr.length; j++) {
            if (i.equals(dateStr[j])) {
                num = j;
                break;
            }
        }
        return num;
    }

    /**
     * 计算某年某月的天数
     */
    public int getDay(int yearStr, int monthStr) {
        // A year counts as leap when it is divisible by 4 and not by 100: year 8 with month 2
        // gives 29, year 100 with month 2 gives 28. Months 4, 6, 9, 11 and any other value not
        // listed give 30.
        int day = 30;
        boolean flag = false;
        if (yearStr % 4 == 0 && yearStr % 100 != 0) {
            flag = true;
        } else {
            flag = false;
        }
        switch (monthStr) {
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
                if (flag) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * dayStr is rebuilt only when every wheel index lies within its list; otherwise it keeps its
     * previous value.
     */
    public void showDate() {
        if (yearArrayString.length > yearWV.getCurrentItem() &&
                monthArrayString.length > monthWV.getCurrentItem() &&
                dayArrayString.length > dayWV.getCurrentItem()) {
            dayStr = createDate(yearArrayString[yearWV.getCurrentItem()], monthArrayString[monthWV.getCurrentItem()], dayArrayString[dayWV.getCurrentItem()]);
        }
    }

    /**
     * Joins the parts with hyphens and left-pads a one-digit month or day with 0, so "3" and "7"
     * become "03" and "07", while "11" stays as it is.
     */
    public String createDate(String year, String month, String day) {
        return year + "-"
                + (month.length() == 1 ? ("0" + month) : month) + "-"
                + (day.length() == 1 ? ("0" + day) : day);
    }

}
