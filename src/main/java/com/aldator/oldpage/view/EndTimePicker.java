/*
 * Shows a bottom popup with year, month and day wheels for picking an end date, and writes the
 * chosen date as yyyy-MM-dd into a given TextView. showPopupWindow stores the caller's values,
 * builds the wheels through initTimePicker, then shows the popup. The base date c comes from
 * initTime: it is now, or the day after startDate. Each wheel change rebuilds the lists that
 * depend on it and calls showDate, which caches the formatted date in dayStr. Only the confirm
 * button copies dayStr to the TextView; cancel moves the wheels back to c or mDate.
 */
package com.aldator.oldpage.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.fund.view.ArrayWheelAdapter;
import com.aldator.fund.view.OnWheelChangedListener;
import com.aldator.fund.view.WheelView;
import com.aldator.oldpage.utils.DateUtil;

import java.util.Calendar;

public class EndTimePicker {
	private Context mContext;

	private PopupWindow pw;
	private View timePicker;

	private WheelView yearWV = null;
	private WheelView monthWV = null;
	private WheelView dayWV = null;
	private TextView reset_Btn = null;
	/**
	 * Labels shown by the wheels. A wheel's current index is read against these arrays, so an
	 * array has to be replaced together with its adapter.
	 */
	private String[] yearArrayString = null;
	private String[] dayArrayString = null;
	private String[] monthArrayString = null;
	private int year;
	private int month;
	/**
	 * Base date. Its year is the first entry of the year list, and setOriTime positions the wheels
	 * on it.
	 */
	private Calendar c = null;
	private String mDate = "";
	private String startDate = "";
	/**
	 * Last date built by showDate. It keeps its previous value when any wheel index is outside its
	 * list.
	 */
	private String dayStr;
	private TextView time_tv;

	/**
	 * The fields are set before initTimePicker because initTime reads startDate and the inflate
	 * uses mContext. pw is created only afterwards, so the button listeners read it when clicked.
	 */
	public void showPopupWindow(Context context, View parent,
			TextView time_tv, String mDate, String startDate, int width,
			int height) {

		this.time_tv = time_tv;

		this.mDate = mDate;
		this.startDate = startDate;

		this.mContext = context;

		showOrDimiss(context, time_tv);

		initTimePicker(mDate);
		// The popup is half the given height minus 20 pixels; for example, 800 gives 380.
		pw = new PopupWindow(timePicker, width, (int) (height / 2) - 20);

		pw.setAnimationStyle(R.style.popwin_anim_style);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Hides the soft keyboard tied to time_tv's window so it does not cover the popup.
	 */
	private void showOrDimiss(Context context, TextView time_tv) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(time_tv.getWindowToken(), 0);

	}

	/**
	 * 初始化当前时间 结束时间必须大于开始时间
	 */
	public void initTime() {

		c = Calendar.getInstance();

		// Calendar.add rolls over the month, so a startDate on the last day of a month gives the
		// first day of the next month.
		if (!startDate.equals("")) {
			long time = DateUtil.format(startDate, "yyyy-MM-dd");
			c.setTimeInMillis(time);
			c.add(Calendar.DAY_OF_MONTH, 1);// 加一天
		} else {
			long time = c.getTimeInMillis();
			c.setTimeInMillis(time);
		}

	}

	public void initTimePicker(String date) {
		initTime();

		int currentYear = c.get(Calendar.YEAR);

		// Years start at c's year and run for 30 entries: year Y gives Y through Y+29, so no
		// earlier year can be picked.
		yearArrayString = getYEARArray(currentYear, 30);
		// The month list starts as 1 to 12, even in c's year. It is narrowed only when the year
		// wheel changes.
		monthArrayString = getDayArray(12);

		timePicker = View.inflate(mContext, R.layout.popup_win_time_pick, null);

		yearWV = (WheelView) timePicker.findViewById(R.id.time_year);
		monthWV = (WheelView) timePicker.findViewById(R.id.time_month);
		dayWV = (WheelView) timePicker.findViewById(R.id.time_day);
		reset_Btn = (TextView) timePicker.findViewById(R.id.reset_btn);

		View confirm = timePicker.findViewById(R.id.finish);
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (pw.isShowing()) {

					pw.dismiss();
					if (time_tv != null) {
						time_tv.setText(dayStr);
					}

				}
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});

		View cancel = timePicker.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (pw.isShowing()) {
					pw.dismiss();
				}

				// Re-reads the base date and moves the wheels back to c or mDate, discarding the
				// scrolled selection. The TextView is left unchanged.
				initTime();
				setOriTime();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});

		yearWV.setVisibleItems(5);// 设置显示行数
		monthWV.setVisibleItems(5);
		dayWV.setVisibleItems(5);
		yearWV.setCyclic(true);// 可循环滚动
		monthWV.setCyclic(true);// 可循环滚动
		dayWV.setCyclic(true);// 可循环滚动

		// 年
		yearWV.setAdapter(new ArrayWheelAdapter<String>(0, yearArrayString));

		monthWV.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));

		// 添加"年"监听
		OnWheelChangedListener yearWheelListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				year = Integer.parseInt(yearArrayString[yearWV
						.getCurrentItem()]);

				// In c's year the month list is cut to c's month..12. The month index is clamped so
				// it stays inside the shorter list.
				if (year == getCurrentYear()) {
					monthArrayString = new String[13 - getCurrentMonth()];
					for (int i = 0; i < monthArrayString.length; i++) {
						monthArrayString[i] = (getCurrentMonth() + i) + "";
					}
				} else {
					monthArrayString = getDayArray(12);
				}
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

				monthWV.setAdapter(new ArrayWheelAdapter<String>(1,
						monthArrayString));

				// Rebuilds the day list for the new year and month and clamps the day index. For
				// example, index 30 (day 31) on moving to a 30-day month selects index 29.
				dayArrayString = getDayArray(getDay(year, month));
				dayWV.setAdapter(new ArrayWheelAdapter<String>(2,
						dayArrayString));
				if (dayWV.getCurrentItem() >= dayArrayString.length) {
					dayWV.setCurrentItem(dayArrayString.length - 1);
				}

				showDate();

			}
		};

		// 添加"月"监听
		OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// Reads the year again because this listener can run without the year listener
				// having fired.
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

				// 按年月重置天数（2月根据是否为闰年）
				dayArrayString = getDayArray(getDay(year, month));
				dayWV.setAdapter(new ArrayWheelAdapter<String>(2,
						dayArrayString));

				if (dayWV.getCurrentItem() >= dayArrayString.length) {
					dayWV.setCurrentItem(dayArrayString.length - 1);
				}

				showDate();

			}
		};

		// 添加"日"监听
		OnWheelChangedListener dayWheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				showDate();
			}
		};

		yearWV.addChangingListener(yearWheelListener);
		monthWV.addChangingListener(monthWheelListener);
		dayWV.addChangingListener(dayWheelListener);

		setOriTime();

		reset_Btn.setText(R.string.message_closing_date);
		reset_Btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Writes the closing-date string resource instead of a date and leaves dayStr
				// untouched.
				time_tv.setText(R.string.message_closing_date);
				pw.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
	}

	/**
	 * 设置最新时间
	 */
	public void setOriTime() {

		// getNumData falls back to index 0, so a value that is not in the list selects the first
		// entry.
		yearWV.setCurrentItem(getNumData(c.get(Calendar.YEAR) + "",
				yearArrayString));

		monthWV.setCurrentItem(0 + getNumData((c.get(Calendar.MONTH) + 1) + "",
				monthArrayString));

		// Day count for c's month. For example, month 2 in a year divisible by 4 but not by 100
		// gives 29 days.
		dayArrayString = getDayArray(getDay(getCurrentYear(), getCurrentMonth()));
		dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
		dayWV.setCurrentItem(getNumData(c.get(Calendar.DAY_OF_MONTH) + "",
				dayArrayString));

		// An empty mDate, or one equal to this literal, keeps the position on c. Otherwise mDate's
		// year, month and day override it.
		if (!mDate.equals("") && !mDate.equals("无截止日")) {
			long time = DateUtil.format(mDate, "yyyy-MM-dd");

			String y = DateUtil.format(time, "yyyy");
			yearWV.setCurrentItem(getNumData(y, yearArrayString));

			String m = DateUtil.format(time, "MM");
			// The leading zero is dropped so that "05" matches the label "5" built by getDayArray.
			if (m.startsWith("0")) {
				m = m.substring(1);
			}
			monthWV.setCurrentItem(getNumData(m, monthArrayString));

			dayArrayString = getDayArray(getDay(Integer.parseInt(y),
					Integer.parseInt(m)));
			dayWV.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));

			String d = DateUtil.format(time, "dd");
			if (d.startsWith("0")) {
				d = d.substring(1);
			}
			dayWV.setCurrentItem(getNumData(d, dayArrayString));

		}

		showDate();
	}

	/**
	 * 生成年的数据
	 */
	public String[] getYEARArray(int current, int count) {
		String[] strs = new String[count];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = (current + i) + "";
		}
		return strs;
	}

	/**
	 * 生成月份、日期的数据
	 */
	public String[] getDayArray(int day) {
		String[] strs = new String[day];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = (i + 1) + "";
		}
		return strs;
	}

	/**
	 * 取当前年
	 */
	private int getCurrentYear() {
		return c.get(Calendar.YEAR);
	}

	/**
	 * 取当前月
	 */
	private int getCurrentMonth() {
		return c.get(Calendar.MONTH) + 1;
	}

	/**
	 * 取当前日
	 */
	private int getCurrentDay() {
		return c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 得到指定的值在array中的位置，用于定位WheelView的当前位置
	 */
	public int getNumData(String s, String[] array) {
		int n = 0;
		for (int i = 0; i < array.length; i++) {
			if (s.equals(array[i])) {
				n = i;
				break;
			}
		}
		return n;
	}

	/**
	 * 取指定年月的天数
	 * 
	 */
	public int getDay(int year, int month) {
		int day = 30;

		// True for years divisible by 4 but not by 100. The default branch gives 30 for months 4,
		// 6, 9 and 11, and for any value outside 1 to 12.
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

	public void showDate() {

		// Right after a list is rebuilt, a wheel's index may be past the new list's end. The date
		// is built only when all three indexes fit.
		if (yearArrayString.length > yearWV.getCurrentItem()
				&& monthArrayString.length > monthWV.getCurrentItem()
				&& dayArrayString.length > dayWV.getCurrentItem()) {

			String year = yearArrayString[yearWV.getCurrentItem()];
			String month = monthArrayString[monthWV.getCurrentItem()];
			String day = dayArrayString[dayWV.getCurrentItem()];

			dayStr = createDate(year, month, day);

		}
	}

	/**
	 * 格式化日期
	 * 
	 */
	public String createDate(String y, String m, String d) {
		StringBuilder sb = new StringBuilder();
		// Single-digit month and day are zero-padded, so Y, "3", "7" gives Y-03-07.
		m = m.length() == 1 ? ("0" + m) : m;
		d = d.length() == 1 ? ("0" + d) : d;

		sb.append(y).append("-").append(m).append("-").append(d);

		return sb.toString();
	}

}
