/*
 * Converts between epoch milliseconds, Date objects and text. Most helpers parse a server
 * timestamp with the pattern "yyyy-MM-dd'T'HH:mm:ssZZ", turn the Date into millis with
 * format(Date), and re-render it through format(long, String). The display variants drop the year
 * when isCurrentYear says the date falls in this year. A parse failure is printed and mapped to a
 * fallback that differs by method: null, "", -1, 0, or the current year-month. A new
 * SimpleDateFormat is created on every call, so no formatter is shared. Output uses the device's
 * default time zone and locale.
 */
package com.aldator.fund.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	/**
	 * ** 不同格式的时间格式化
	 *
	 * @param date
	 * @return
	 */

	public static String format(long date) {
		return format(date, "yyyy-MM-dd");
	}

	/**
	 * Returns epoch millis despite the name; the parsers use it to feed format(long, String).
	 */
	public static long format(Date date) {
		return date.getTime();
	}

	public static String format(long date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date d = new Date(date);
		return sdf.format(d);
	}

	/**
	 * Parses the Chinese year-month-day form and returns -1 when it fails. DateFormat.parse only
	 * needs the text to start with a match.
	 */
	public static long format(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			long currentTime = sdf.parse(date).getTime();
			return currentTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Current year and month as six digits; used as the fallback in getYMForISO8601.
	 */
	public static String initTimeMM() {
		return format(Calendar.getInstance().getTimeInMillis(), "yyyyMM");
	}

	public static long format(String date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			long currentTime = sdf.parse(date).getTime();
			return currentTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return -1;
	}

	public static String format(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static String getCurrentDate(String pattern) {
		Calendar date = Calendar.getInstance();
		String year = format(date.getTimeInMillis(), pattern);
		return year;
	}

	/**
	 * The single Calendar is read for "now" before setTimeInMillis overwrites it, so this order of
	 * steps matters.
	 */
	public static boolean isCurrentYear(long time) {
		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		c.setTimeInMillis(time);
		int otherYear = c.get(Calendar.YEAR);
		return currentYear == otherYear;
	}

	/**
	 * Compares the month and the year.
	 */
	public static boolean isCurrentMonth(long time) {
		// Both the month and the year must match; the same month of another year returns false.
		Calendar c = Calendar.getInstance();
		int currentMonth = c.get(Calendar.MONTH);
		int currentYear = c.get(Calendar.YEAR);
		c.setTimeInMillis(time);
		int otherMonth = c.get(Calendar.MONTH);
		return currentMonth == otherMonth && currentYear == c.get(Calendar.YEAR);
	}

	/**
	 * The offset in the input is applied when parsing, but the output uses the device zone. For
	 * example, 23:30 at +0000 read on a +0800 device shows the next day.
	 */
	public static String getDateForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return format(time, "yyyy-MM-dd");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String getMMddForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return format(time, "MM月dd日");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Unlike its siblings, never returns null or "": a null or unparsable input falls back to the
	 * current year-month.
	 */
	public static String getYMForISO8601(String formatTime) {
		String result = "";
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				result = format(time, "yyyyMM");
			} catch (ParseException e) {
				result = initTimeMM();
				e.printStackTrace();
			}
		} else {
			result = initTimeMM();
		}
		return result;
	}

	public static String getMonthForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				final boolean isCurrentYear = isCurrentYear(format(parse));
				if (isCurrentYear) {
					return format(format(parse), "MM月");
				} else {
					return format(format(parse), "yyyy年MM月");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public static String getMonthDayForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				final boolean isCurrentYear = isCurrentYear(format(parse));
				if (isCurrentYear) {
					return format(format(parse), "MM月dd日");
				} else {
					return format(format(parse), "yyyy年MM月dd日");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	/**
	 * An empty form falls back to "yyyy-MM-dd HH:mm:ss". In the current-year branch only a leading
	 * month zero is stripped, so "03月05日" becomes "3月05日". A null or unparsable input returns "".
	 */
	public static String getMonthDay(String time, String form){
		String result = "";
		if(time!=null){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TextUtils.isEmpty(form)?"yyyy-MM-dd HH:mm:ss":form);
			try {
				Date parse = simpleDateFormat.parse(time);
				final boolean isCurrentYear = isCurrentYear(format(parse));
				if (isCurrentYear) {
					result = format(format(parse), "MM月dd日");
					if(result.startsWith("0")){
						result = result.substring(1);
					}
					return result;
				} else {
					return format(format(parse), "yyyy年MM月dd日");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	};

	/**
	 * EEEE gives the full weekday name in the default locale.
	 */
	public static String getMonthWeekForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				final boolean isCurrentYear = isCurrentYear(format(parse));
				if (isCurrentYear) {
					return format(format(parse), "MM-dd EEEE");
				} else {
					return format(format(parse), "yyyy-MM-dd EEEE");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Calendar.add handles month and year rollover, so the last day of a month comes out as day 01
	 * of the next month.
	 */
	public static String getFixedPauseDate(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = parse.getTime();
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(time);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				Date date = new Date();
				date.setTime(calendar.getTimeInMillis());
				return format(format(date), "MM月dd日");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String getTimeForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return format(time, "MM-dd HH:mm");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String getYMDForISO8601(String formatTime, String pattern) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return format(time, pattern);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * type 1 gives year-month, type 3 the year, and type 2 the year plus a quarter suffix, such as
	 * "…年第2季度" for a May date. Any other type uses the getWeek label as the pattern. That label
	 * has no ASCII letters, so SimpleDateFormat copies it unchanged.
	 */
	public static String getStatIncomeForISO8601(String formatTime, int type) {
		String result = "";
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);

				String pattern = getWeek(parse);
				switch (type) {
				case 1:
					pattern = "yyyy年MM月";
					break;
				case 2:
					pattern = "yyyy年";
					break;
				case 3:
					pattern = "yyyy年";
					break;
				default:
					break;
				}
				result = format(format(parse), pattern);
				if (2 == type) {
					result = result + "第" + getSeason(parse) + "季度";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取时间在当年的第几周，12月落在第1周时计入下一年
	 * 
	 * @param parse
	 * @return
	 */
	public static String getWeek(Date parse) {
		// Week numbering follows the default locale's first day of week and minimal days in the
		// first week.
		Calendar c = Calendar.getInstance();
		c.setTime(parse);
		// 一年的第几个星期
		int weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		if (weekOfYear == 1) {
			// Calendar.MONTH is zero-based, so any week-1 date outside January is labelled with
			// the next year.
			if (month != 0) {
				year++;
			}
		}
		CustomLog.e("month==" + month);

		return year + "年第" + weekOfYear + "周";
	}

	/**
	 * 计算季度
	 * 
	 * @param parse
	 * @return
	 */
	public static int getSeason(Date parse) {
		// Months are zero-based Calendar constants, grouped three per quarter into the values 1 to
		// 4.
		Calendar c = Calendar.getInstance();
		c.setTime(parse);
		int month = c.get(Calendar.MONTH);
		int season = 0;
		switch (month) {
		case Calendar.JANUARY:
		case Calendar.FEBRUARY:
		case Calendar.MARCH:
			season = 1;
			break;
		case Calendar.APRIL:
		case Calendar.MAY:
		case Calendar.JUNE:
			season = 2;
			break;
		case Calendar.JULY:
		case Calendar.AUGUST:
		case Calendar.SEPTEMBER:
			season = 3;
			break;
		case Calendar.OCTOBER:
		case Calendar.NOVEMBER:
		case Calendar.DECEMBER:
			season = 4;
			break;
		default:
			break;
		}
		return season;
	}

	/**
	 * Returns milliseconds until futureTime, clamped at 0. A null or unparsable input parses to 0,
	 * which also yields 0.
	 */
	public static long countdown(String futureTime) {
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		long totalCount = getLongForISO8601(futureTime);
		long countdown = totalCount - currentTimeMillis;
		return countdown > 0 ? countdown : 0;
	}

	public static long countdownNormal(String futureTime) {
		long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
		long totalCount = getLongForNormal(futureTime);
		long countdown = totalCount - currentTimeMillis;
		return countdown > 0 ? countdown : 0;
	}
	
	/**
	 * Measures against a server-supplied current time instead of the device clock. If only curtime
	 * fails to parse, it counts as 0 and the result is futureTime's full epoch value.
	 */
	public static long countdown(String futureTime, String curtime) {
		long currentTimeMillis = getLongForISO8601(curtime);
		long totalCount = getLongForISO8601(futureTime);
		long countdown = totalCount - currentTimeMillis;
		return countdown <= 0 ? 0 : countdown;
	}

	/**
	 * Returns 0 on null or a parse failure, which is the same value as the epoch itself.
	 */
	public static long getLongForISO8601(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZ");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return time;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public static long getLongForNormal(String formatTime) {
		if (formatTime != null) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			try {
				Date parse = simpleDateFormat.parse(formatTime);
				long time = format(parse);
				return time;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Splits the duration into days, hours, minutes and seconds; for non-negative input all four
	 * appear. For example, 90,061,000 ms gives "1天1小时1分1秒", or "1天1时1分1秒" when abbreviatedHour is
	 * false.
	 */
	public static String formatTime(Long ms, boolean abbreviatedHour) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		StringBuffer sb = new StringBuffer();
		if (day >= 0) {
			sb.append(day + "天");
		}
		if (hour >= 0) {
			if (abbreviatedHour) {
				sb.append(hour + "小时");
			} else {
				sb.append(hour + "时");
			}

		}
		if (minute >= 0) {
			sb.append(minute + "分");
		}
		if (second >= 0) {
			sb.append(second + "秒");
		}
		return sb.toString();
	}

	public static String formatTime(Long ms) {
		return formatTime(ms, true);
	}

	public static long getCurrentTimeInMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public static String formatCountdown(Long countdown) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;

		// 满48小时才进位到天
		Integer dd = hh * 24;

		// Example: 50 h 3 min 4 s is 180,184,000 ms. Two 86,400,000 ms days leave 7,384,000,
		// giving "(02:02:03:04)"; 47 h gives "(47:00:00)".
		Long day = countdown >= 2 * dd ? countdown / dd : 0L;
		Long hour = (countdown - day * dd) / hh;
		Long minute = (countdown - day * dd - hour * hh) / mi;
		Long second = (countdown - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();
		// Four fields appear only when at least two days remain; below that the hours field
		// carries the whole day count.
		if (day > 0) {
			sb.append(formatDD(day) + ":");
		}
		if (hour >= 0) {
			sb.append(formatDD(hour) + ":");
		}
		if (minute >= 0) {
			sb.append(formatDD(minute) + ":");
		}
		if (second >= 0) {
			sb.append(formatDD(second));
		}
		return "(" + sb.toString() + ")";
	}

	/**
	 * Pads only single digits; 123 stays "123".
	 */
	public static String formatDD(Long value) {
		String str = "" + value;
		if (value < 10) {
			return "0" + value;
		}
		return str;
	}

	/**
	 * 仅处理当年的消息：当天显示"HH:mm"，昨天显示"昨天 HH:mm"，更早显示"yyyy-MM-dd HH:mm"；
	 * 其他年份返回空串
	 */
	public static String formaMessageDate(String msgDate) {
		// Subtracting day-of-year is valid only because the years were already found equal. Future
		// times in this year give days < 1 and so show only HH:mm. An unparsable date becomes 0,
		// whose year differs from the current one, so the result is "".
		if (msgDate != null) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			Calendar c2 = Calendar.getInstance();
			c2.setTimeInMillis(getLongForISO8601(msgDate));

			int currentYear = c.get(Calendar.YEAR);
			int msgYear = c2.get(Calendar.YEAR);
			if (currentYear == msgYear) {
				int currentDay = c.get(Calendar.DAY_OF_YEAR);
				int msgDay = c2.get(Calendar.DAY_OF_YEAR);
				int days = currentDay - msgDay;
				if (days < 1) {
					return getYMDForISO8601(msgDate, "HH:mm");
				} else if (days == 1) {
					return "昨天 "+getYMDForISO8601(msgDate, "HH:mm");
				} else if(days > 1) {
					return getYMDForISO8601(msgDate, "yyyy-MM-dd HH:mm");
				}
			}
		}
		return "";
	}
	
	/**
	 * Unlike the parsers above, this passes ParseException to the caller. It returns true only
	 * when the time is strictly earlier than now.
	 */
	public static boolean isBefore(String dataStr) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(dataStr);
		return date.getTime() - getCurrentTimeInMillis() < 0;
	}
	
	/**
	 * Same as isBefore, but reads the server's offset-bearing format.
	 */
	public static boolean isBeforeISO8601(String dataStr) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
		Date date = sdf.parse(dataStr);
		return date.getTime() - getCurrentTimeInMillis() < 0;
	}
}
