/*
 * Shows a bottom popup with three cyclic wheels for a year, month and day, limited so that no date
 * after yesterday can be chosen, and writes the pick as a zero-padded yyyy-MM-dd string into a
 * given TextView. showPopupWindow stores the target view, initial date and context, hides the
 * keyboard, and calls initTimePicker to inflate the layout, fill the wheels and wire the listeners
 * before the popup is shown. initTime resets the shared calendar field to yesterday, and each
 * getCurrent* call runs it again. The year, month and dayStr fields carry the selection between
 * the wheel listeners, showDate and the finish button.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;
import com.aldator.oldpage.utils.CustomLog;
import com.aldator.oldpage.utils.DateUtil;

import java.util.Calendar;

public class TimePicker {
    private WheelView yearWV = null;
    private WheelView monthWV = null;
    private WheelView dayWV = null;
    private TextView reset_Btn = null;
    private PopupWindow pw;
    private View timePicker;
    private TextView time_tv;
    /**
     * Numeric mirror of the selected year and month; the day listener reads these fields rather
     * than the wheels, so they must be set first by the other listeners or setOriTime.
     */
    private int year;
    private int month;
    /**
     * Last date built by showDate, copied into time_tv by the finish button.
     */
    private String dayStr;
    /**
     * Wheel contents as unpadded numeric strings; the month and day arrays are replaced as the
     * selection changes, so wheel indexes are only valid against the arrays last assigned.
     */
    private String[] yearArrayString = null;
    private String[] dayArrayString = null;
    private String[] monthArrayString = null;
    private String mDate;
    private Context mContext;
    private Calendar calendar = null;

    /**
     * mContext must be set before initTimePicker because the layout is inflated with it, and date
     * must not be null because setOriTime calls equals on it. The popup takes the given width and
     * half the given height minus 20, is focusable and outside-touchable, and is anchored to the
     * bottom of the view's root.
     */
    public void showPopupWindow(Context context, View view, TextView tv, String date,
                                int width, int height) {
        this.time_tv = tv;
        this.mDate = date;
        this.mContext = context;
        showOrDimiss(context, tv);
        initTimePicker(date);
        pw = new PopupWindow(timePicker, width, height / 2 - 20);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Hides the soft keyboard through the window token of the target TextView before the popup
     * appears.
     */
    private void showOrDimiss(Context mContext, TextView time_tv) {
        InputMethodManager imm = ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(time_tv.getWindowToken(), 0);
    }

    /**
     * 将日历设置为当前时间的前一天
     */
    public void initTime() {
        calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.setTimeInMillis(now);
        // Calendar.add rolls over month and year boundaries, so on the first of a month this lands
        // on the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
    }

    /**
     * Builds the wheel view: a 15-entry year list ending at yesterday's year and months up to
     * yesterday's month. It then wires the buttons and the three change listeners and finally
     * calls setOriTime to place the wheels.
     */
    public void initTimePicker(String date) {
        initTime();
        yearArrayString = getYEARArray(calendar.get(Calendar.YEAR) - 1, 15);
        monthArrayString = getDayArray(getCurrentMonth());

        timePicker = View.inflate(mContext, R.layout.popup_win_time_pick,
                null);
        yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
        monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
        dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
        reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);


        View finish = timePicker.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Text is written only while the popup is showing, so a tap after dismissal leaves
                // time_tv unchanged.
                if (pw.isShowing()) {
                    pw.dismiss();
                    if (time_tv != null) time_tv.setText(dayStr);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
        timePicker.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pw.isShowing())
                            pw.dismiss();
                        // Resets calendar to yesterday and re-runs setOriTime, so the wheels
                        // return to their starting position and dayStr is rebuilt from it.
                        initTime();
                        setOriTime();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        yearWV.setVisibleItems(5);
        monthWV.setVisibleItems(5);
        dayWV.setVisibleItems(5);

        // Cyclic wheels wrap from the last item to the first; the year array depends on this,
        // since its newest year sits at index 0.
        yearWV.setCyclic(true);
        monthWV.setCyclic(true);
        dayWV.setCyclic(true);

        yearWV.setAdapter(new ArrayWheelAdapter<>(0, yearArrayString));// 设置"年"的显示数据
        monthWV.setAdapter(new ArrayWheelAdapter<>(1, monthArrayString));// 设置"月"的显示数据

        yearWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer
                        .parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (year != getCurrentYear()) {// 当年不是选中的系统当前年
                    monthArrayString = getDayArray(12);
                } else {
                    monthArrayString = getDayArray(getCurrentMonth());// 重新设置月份
                }
                // The month wheel gets a new adapter, and an index past the end of the shorter
                // list is clamped to the last month. Example: index 10 in a past year, then
                // switching to a current year that offers months 1 to 4, gives index 3, month 4.
                monthWV.setAdapter(new ArrayWheelAdapter<>(
                        1, monthArrayString));
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthArrayString.length - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<>(2, dayArrayString));

                // getCurrentYear and getCurrentMonth have just reset calendar, so DAY_OF_MONTH is
                // yesterday's day. In that month, an index at or past it is pulled back to index
                // day-1 (yesterday the 15th, index 20 becomes 14). In any other month it is
                // clamped to the last valid day.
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

        monthWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same clamping as the year listener, but the month list is not rebuilt because
                // the year has not changed.
                year = Integer
                        .parseInt(yearArrayString[yearWV.getCurrentItem()]);
                if (monthWV.getCurrentItem() >= monthArrayString.length) {
                    month = Integer.parseInt(monthArrayString[monthArrayString.length - 1]);
                    monthWV.setCurrentItem(monthArrayString.length - 1);
                } else {
                    month = Integer.parseInt(monthArrayString[monthWV
                            .getCurrentItem()]);
                }
                dayArrayString = getDayArray(getDay(year, month));
                dayWV.setAdapter(new ArrayWheelAdapter<>(
                        2, dayArrayString));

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
        dayWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Uses the year and month fields, not the wheels, to decide whether yesterday's
                // day is the upper limit.
                if (year == getCurrentYear() && month == getCurrentMonth()
                        && dayWV.getCurrentItem() >= calendar.get(Calendar.DAY_OF_MONTH)) {
                    dayWV.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                }
                showDate();
            }
        });

        setOriTime();
        reset_Btn.setText(R.string.message_first_date_title);
        // The reset button only reports the click to the tracking helper; it does not change the
        // selection.
        reset_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Places the wheels at yesterday and rebuilds the day list for yesterday's month; when mDate
     * is non-empty, it then moves them to that date instead.
     */
    public void setOriTime() {
        yearWV.setCurrentItem(getNumData(calendar.get(Calendar.YEAR) + "", yearArrayString));//获取年，设置到wheel上面
        monthWV.setCurrentItem(getNumData((calendar.get(Calendar.MONTH) + 1) + "", monthArrayString) + 0);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        dayArrayString = getDayArray(getDay(year, month));
        dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
        dayWV.setCurrentItem(getNumData(calendar.get(Calendar.DAY_OF_MONTH) + "", dayArrayString));

        // mDate is parsed as yyyy-MM-dd and formatted back into parts, with leading zeros stripped
        // because the arrays hold "5", not "05". A part missing from its array falls to index 0
        // through getNumData: a month later than yesterday's lands on month 1, and a year outside
        // the list lands on the newest year.
        if (!mDate.equals("")) {
            long date = DateUtil.format(mDate, "yyyy-MM-dd");
            String year = DateUtil.format(date, "yyyy");
            yearWV.setCurrentItem(getNumData(year, yearArrayString));
            String month = DateUtil.format(date, "MM");
            if (month.startsWith("0")) {
                month = month.substring(1);
            }
            monthWV.setCurrentItem(getNumData(month, monthArrayString));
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
     * Returns year+1 at index 0 and then year-(count-2) up to year, so reading cyclically from
     * index 1 gives ascending years. Example: year 100, count 3 gives {"101", "99", "100"}.
     */
    public String[] getYEARArray(int year, int count) {
        String[] str = new String[count];
        for (int i = 0; i < count; i++) {
            if (count - 1 - i == 0) {
                str[0] = (year + 1) + "";
            } else {
                str[count - 1 - i] = (year - i) + "";
            }
        }
        return str;
    }

    /**
     * Returns "1" to "n"; it serves both the month and day wheels, and n of 0 gives an empty
     * array.
     */
    public String[] getDayArray(int day) {
        String[] str = new String[day];
        for (int i = 0; i < day; i++) {
            str[i] = (i + 1) + "";
        }
        return str;
    }

    /**
     * Each of these three re-runs initTime, so calling them also discards any other change to
     * calendar.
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
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Linear search for the first equal string; returns 0 when nothing matches, which looks the
     * same as a match at index 0.
     */
    public int getNumData(String yearStr, String[] yearArrayString) {
        int num = 0;
        for (int i = 0; i < yearArrayString.length; i++) {
            if (yearStr.equals(yearArrayString[i])) {
                num = i;
                break;
            }
        }
        return num;
    }

    /**
     * February has 29 days when year is divisible by 4 and not by 100 (year 8 gives 29), otherwise
     * 28. Months outside 1 to 12 fall to the default of 30.
     */
    public int getDay(int year, int month) {
        int day = 30;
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
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Builds dayStr only when every wheel index is inside its array; otherwise dayStr keeps its
     * last value.
     */
    public void showDate() {
        if (yearArrayString.length > yearWV.getCurrentItem()
                && monthArrayString.length > monthWV.getCurrentItem()
                && dayArrayString.length > dayWV.getCurrentItem()) {
            dayStr = createDate(yearArrayString[yearWV.getCurrentItem()],
                    monthArrayString[monthWV.getCurrentItem()],
                    dayArrayString[dayWV.getCurrentItem()]);
        }
    }

    /**
     * Pads a one-digit month or day with a zero, so ("100", "5", "3") gives "100-05-03"; the year
     * is left as given.
     */
    public String createDate(String year, String month, String day) {
        String date = "";
        if (month.length() == 1)
            month = "0" + month;
        if (day.length() == 1)
            day = "0" + day;
        date = year + "-" + month + "-" + day;
        return date;
    }
}
