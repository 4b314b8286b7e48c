/*
 * Shows a bottom popup with three cyclic year, month and day wheels for picking a date no later
 * than yesterday, and writes it to a TextView as yyyy-MM-dd when the finish button is tapped.
 * showPopupWindow is the entry point: it stores the context, target view and preset date, then
 * initTimePicker inflates the layout, fills the wheels and attaches listeners before the
 * PopupWindow is built. The calendar field c holds yesterday and is rebuilt each time initTime or
 * a getCurrent helper runs. The wheel listeners reload the month and day lists and clamp the
 * selection against it. showDate keeps dayStr in step with the wheels, so the finish handler only
 * has to copy it.
 */
package com.aldator.fund.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;

import java.util.Calendar;

public class TimePicker {
	public TimePicker(){}
	
	private WheelView yearWV = null;
	private WheelView monthWV = null;
	private WheelView dayWV = null;
	private TextView time_tv;
	private PopupWindow pw;
	private TextView reset_Btn = null;
	private Context mContext;
	private View timePicker;
	/**
	 * Wheel contents are decimal strings without leading zeros; the adapters show them and
	 * getNumData searches them, so any lookup key must have the same form.
	 */
	private String[] yearArrayString = null;
	private String[] dayArrayString = null;
	private String[] monthArrayString = null;

	/**
	 * Latest selection formatted by showDate; the finish button copies it into time_tv.
	 */
	private String dayStr;
	/**
	 * Year and month last read from the wheels or set by setOriTime; the day listener compares
	 * these with yesterday without rereading the wheels.
	 */
	private int year;
	private int month;

	/**
	 * Preset date in yyyy-MM-dd form; an empty string keeps the default selection of yesterday.
	 */
	private String mDate;
	/**
	 * Yesterday's date, replaced by a fresh Calendar on every initTime call, including the calls
	 * made by getCurrentYear, getCurrentMonth and getCurrentDay.
	 */
	private Calendar c = null;


	/**
	 * The soft keyboard is hidden before the picker is built; the popup is then anchored to the
	 * bottom of the window that holds view. Because it is focusable, outside-touchable and has a
	 * background, a tap outside dismisses it without running the finish handler, so time_tv stays
	 * unchanged.
	 */
	public void showPopupWindow(Context context, View view, TextView time_tv, String date,int width, int height) {

		this.time_tv = time_tv;
		mDate = date;
		this.mContext = context;
		showOrDimiss(context, time_tv);
		initTimePicker(date);
		// The popup takes the given width and half the given height less 20 pixels.
		pw = new PopupWindow(timePicker, width, height / 2 - 20);

		pw.setAnimationStyle(R.style.popwin_anim_style);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
	}


	/**
	 * Only hides the soft keyboard bound to time_tv's window; it never shows it.
	 */
	private void showOrDimiss(Context context, TextView time_tv) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(time_tv.getWindowToken(), 0);
	}


	/**
	 * Sets c to the current time moved back one day, so yesterday is the latest date the picker
	 * allows; Calendar.add rolls over month and year boundaries.
	 */
	public void initTime() {
		c = Calendar.getInstance();
		long date = c.getTimeInMillis();
		c.setTimeInMillis(date);
		c.add(Calendar.DAY_OF_MONTH, -1);//日期减一天。

	}


	/**
	 * Needs mContext to be set first because the layout is inflated from it, which showPopupWindow
	 * does. The date parameter is not read here; setOriTime uses mDate instead.
	 */
	public void initTimePicker(String date){

		initTime();

		// Builds 15 years ending at yesterday's year; see getYEARArray for the order.
		yearArrayString = getYEARArray(c.get(Calendar.YEAR) - 1, 15);

		// The month list starts as 1 up to yesterday's month, so later months of that year can't
		// be chosen.
		monthArrayString = getDayArray(getCurrentMonth());

		timePicker = View.inflate(mContext, R.layout.popup_win_time_pick, null);

		yearWV = (WheelView) timePicker.findViewById(R.id.time_year);

		monthWV = (WheelView) timePicker.findViewById(R.id.time_month);

		dayWV = (WheelView) timePicker.findViewById(R.id.time_day);

		reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);


		//确定按钮的点击事件
		timePicker.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dayStr is copied only while the popup is showing; if time_tv is null the popup
				// just closes.
				if (pw.isShowing()) {
					pw.dismiss();
					if(time_tv != null){
						time_tv.setText(dayStr);
					}
				}
			}
		});

		//取消按钮的点击事件
		timePicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pw.isShowing()) {
					pw.dismiss();
				}
				// Resets c to yesterday and moves the wheels back to the preset or default date,
				// so the wheels and dayStr drop the abandoned selection.
				initTime();
				setOriTime();
			}
		});


		yearWV.setVisibleItems(5);//设置显示行数

		monthWV.setVisibleItems(5);

		dayWV.setVisibleItems(5);


		yearWV.setCyclic(true);//可循环滚动

		monthWV.setCyclic(true);

		dayWV.setCyclic(true);


		yearWV.setAdapter(new ArrayWheelAdapter<String>(0,yearArrayString));

		monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));


		//年
		yearWV.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A year other than yesterday's gets all 12 months, and yesterday's year gets
				// months up to yesterday's month. The month index is then clamped into the new
				// list: with yesterday in month 5, switching from another year with December
				// (index 11) selected moves to index 4, month 5.
				year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
				if(year != getCurrentYear()){
					monthArrayString = getDayArray(12);
				}else{
					monthArrayString = getDayArray(getCurrentMonth());
				}
				monthWV.setAdapter(new ArrayWheelAdapter<String>(1,monthArrayString));
				if(monthWV.getCurrentItem() >= monthArrayString.length){
					month = Integer.parseInt(monthArrayString[monthArrayString.length-1]);
					monthWV.setCurrentItem(monthArrayString.length - 1);
				}else{
					month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
				}
				// The day list is rebuilt for the chosen month's length. In yesterday's own month
				// the day index is capped at yesterday's day; otherwise it is capped at the
				// month's last day, e.g. 31 in a 30-day month becomes 30.
				dayArrayString = getDayArray(getDay(year,month));
				dayWV.setAdapter(new ArrayWheelAdapter<String>(2,dayArrayString));
				if(year == getCurrentYear() && month == getCurrentMonth()){
					if(dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH)){
						dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH)-1);
					}
				}else{
					if(dayWV.getCurrentItem() >= dayArrayString.length){
						dayWV.setCurrentItem(dayArrayString.length - 1);
					}
				}
				showDate();
			}
		});

		//月
		monthWV.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Same rebuild and clamping as the year listener, but the month list is left as
				// the year listener last set it.
				year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
				if(monthWV.getCurrentItem() >= monthArrayString.length){
					month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()-1]);
					monthWV.setCurrentItem(monthArrayString.length - 1);
				}else{
					month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
				}

				dayArrayString = getDayArray(getDay(year,month));
				dayWV.setAdapter(new ArrayWheelAdapter<String>(2,dayArrayString));
				if(year == getCurrentYear() && month == getCurrentMonth()){
					if(dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH)){
						dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH)-1);
					}
				}else{
					if(dayWV.getCurrentItem() >= dayArrayString.length){
						dayWV.setCurrentItem(dayArrayString.length - 1);
					}
				}
				showDate();
			}
		});

		//天
		dayWV.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Relies on the year and month stored by the other listeners or setOriTime. Only
				// in yesterday's month is the day capped, because the day list already holds just
				// that month's real days.
				if(year == getCurrentYear() && month == getCurrentMonth()) {
					if(dayWV.getCurrentItem() >= c.get(Calendar.DAY_OF_MONTH)) {
						dayWV.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
					}
				}

				showDate();
			}
		});

		// Sets the initial selection and dayStr only after the listeners are attached, since the
		// day adapter is created inside setOriTime.
		setOriTime();

		reset_Btn.setText(R.string.message_first_date_title);
		reset_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/*
	 * 设置上一次选择的日期
	*/
	public void setOriTime(){
		// Selects yesterday first and then, when mDate is not empty, moves to the preset date.
		// Each time, the day adapter is rebuilt for the selected month before a day index is set,
		// so the index refers to that month's list.
		yearWV.setCurrentItem(getNumData(c.get(Calendar.YEAR)+"", yearArrayString));//设置当前的日期
		monthWV.setCurrentItem(getNumData((c.get(Calendar.MONTH) + 1)+"", monthArrayString) + 0);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		dayArrayString = getDayArray(getDay(year, month));
		dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));

		//设置当前的天
		dayWV.setCurrentItem(getNumData(c.get(Calendar.DAY_OF_MONTH) + "", dayArrayString));

		if (!mDate.equals("")) {
				// DateUtil.format turns mDate into a long, which is then formatted back into
				// separate year, month and day strings.
				long time = DateUtil.format(mDate, "yyyy-MM-dd");
				String currentYear = DateUtil.format(time, "yyyy");
				yearWV.setCurrentItem(getNumData(currentYear, yearArrayString));
				String currentMonth = DateUtil.format(time, "MM");
				// Leading zeros are stripped because the wheel entries are plain numbers: "07"
				// must become "7", or getNumData falls back to index 0.
				if (currentMonth.startsWith("0")){
					currentMonth = currentMonth.substring(1);
				}
				monthWV.setCurrentItem(getNumData(currentMonth, monthArrayString));
				dayArrayString = getDayArray(getDay(Integer.parseInt(currentYear), Integer.parseInt(currentMonth)));
				dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
				String currentDay = DateUtil.format(time, "dd");
				if (currentDay.startsWith("0")){
					currentDay = currentDay.substring(1);
				}
				dayWV.setCurrentItem(getNumData(currentDay, dayArrayString));
		}
		
		showDate();
		
		// Logs yesterday's year, month and day; each getCurrent call also rebuilds c.
		CustomLog.e(getCurrentYear() + "=" + getCurrentMonth() + "=" + getCurrentDay());
	}

	/**
	 * Returns length strings: index 0 holds year + 1, and indexes 1 to length-1 hold year-length+2
	 * up to year in ascending order. With year 10 and length 3 the result is [11, 9, 10], which a
	 * cyclic wheel shows as 9, 10, 11 in a loop. The caller passes yesterday's year minus one, so
	 * the newest entry is yesterday's year.
	 */
	public String[] getYEARArray(int year, int length) {
		String[] stringNum = new String[length];
		for (int i = 0; i < length; i++) {
			int num = length - 1 - i;
			if (num == 0) {
				stringNum[0] = (year + 1) + "";
			} else {
				stringNum[num] = (year - i) + "";
			}
		}
		return stringNum;
	}


	/**
	 * Returns "1" through day as strings and serves for both months and days; 0 gives an empty
	 * array and a negative size throws.
	 */
	public String[] getDayArray(int day) {
		String[] stringNum = new String[day];
		for (int i = 0; i < day; i++) {
			stringNum[i] = (i + 1) + "";
		}

		return stringNum;
	}


	// 获取当前年份
	private int getCurrentYear() {
		initTime();
		return c.get(Calendar.YEAR);
	}

	// 获取当前月份
	private int getCurrentMonth() {
		initTime();
		return c.get(Calendar.MONTH) + 1;
	}

	// 获取当前日
	private int getCurrentDay() {
		initTime();
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Linear search for the first equal entry; a missing value or an empty array gives 0, so a
	 * failed lookup selects the first wheel item.
	 */
	public int getNumData(String num, String[] array) {
		int index = 0;
		for (int i = 0; i < array.length; i++) {
			if (num.equals(array[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * February gets 29 days when year is divisible by 4 but not by 100, otherwise 28. Months 1, 3,
	 * 5, 7, 8, 10 and 12 get 31, and every other month number gets 30.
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
		// dayStr is rebuilt only when all three wheel indexes lie inside their current arrays;
		// otherwise it keeps its previous value.
		if(yearArrayString.length > yearWV.getCurrentItem() && monthArrayString.length >monthWV.getCurrentItem()
				&& dayArrayString.length > dayWV.getCurrentItem()){
			dayStr = createDate(yearArrayString[yearWV.getCurrentItem()],monthArrayString[monthWV.getCurrentItem()],dayArrayString[dayWV.getCurrentItem()]);
		}
	}

	/**
	 * Pads a one-digit month and day with a zero, e.g. year "10", month "7" and day "3" give
	 * "10-07-03".
	 */
	public String createDate(String year,String month,String day){
		if(month.length() == 1){
			month = "0"+month;
		}
		if(day.length() == 1){
			day = "0" + day;
		}
		return year + "-" + month + "-" + day;
	}
}
