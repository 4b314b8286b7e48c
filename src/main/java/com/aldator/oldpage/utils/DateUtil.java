/*
 * Converts between date strings, Date objects and epoch milliseconds, and renders them as display
 * text, countdowns, week and quarter labels. Most methods parse a string in the
 * "yyyy-MM-dd'T'HH:mm:ssZZ" pattern with a fresh SimpleDateFormat, turn the Date into millis
 * through format(Date), then render those millis with another pattern through format(long,
 * String). Several display methods leave out the year when isCurrentYear reports the value lies in
 * this calendar year. No formatter or Calendar is kept between calls. Parse failures are mostly
 * caught and mapped to a per-method fallback: null, "", 0, -1 or the current month.
 */
package com.aldator.oldpage.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    
    public static String format(long millis){
        return format(millis,"yyyy-MM-dd");
    }
    
    public static long format(Date date){
        return date.getTime();
    }
    
    /**
     * Parses text using Chinese year, month and day markers; a ParseException is printed and
     * turned into -1 rather than thrown.
     */
    public static long format(String formatDate){
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = df.parse(formatDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return date.getTime();
    }
    
    /**
     * Current year and month as six digits; getYMForISO8601 falls back to this when its input is
     * null or unparsable.
     */
    public static String initTimeMM() {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        return format(timeInMillis,"yyyyMM");
    }
    
    /**
     * Same as the fixed-pattern parse above but with a caller-supplied pattern; also returns -1 on
     * failure.
     */
    public static long format(String formatDate,String format){
        DateFormat df = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = df.parse(formatDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return date.getTime();
    }
    
    public static String format(long millis,String format){
        DateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(millis));
    }
    
    public static String format(Date date,String format){
        DateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }
    
    public static String getCurrentDate(String pattern){
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        return format(timeInMillis,pattern);
    }
    
    /**
     * The current year must be read before the same Calendar is moved to the argument, otherwise
     * both reads would give the argument's year.
     */
    public static boolean isCurrentYear(long formatYear){
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        instance.setTimeInMillis(formatYear);
        int year = instance.get(Calendar.YEAR);
        return currentYear == year;
    }
    
    /**
     * Compares the year as well, so the same month of another year yields false.
     */
    public static boolean isCurrentMonth(long formatDate){
        Calendar instance = Calendar.getInstance();
        int currentMonth = instance.get(Calendar.MONTH);
        int currentYear = instance.get(Calendar.YEAR);
        instance.setTimeInMillis(formatDate);
        int currentDate = instance.get(Calendar.MONTH);
        return currentMonth == currentDate && currentYear == instance.get(Calendar.YEAR);
    }
    
    /**
     * Returns only the calendar date as yyyy-MM-dd; a null or unparsable input gives null.
     */
    public static  String getDateForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
           try {
            parse = parser.parse(date);
        } catch (ParseException e) {
             e.printStackTrace();
             return null;
        }
        }else {
           return null;
        }
        long millis = format(parse);
        return format(millis,"yyyy-MM-dd");
    }
    
    public static String getMMddForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
           try {
            parse = parser.parse(date);
        } catch (ParseException e) {
             e.printStackTrace();
             return null;
        }
        }else {
           return null;
        }
        long millis = format(parse);
        return format(millis,"MM月dd日");
    }
    
    /**
     * Unlike its siblings this never returns null: a null input skips parsing and a parse failure
     * is caught, and both paths end in initTimeMM.
     */
    public static String getYMForISO8601(String date) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        try {
            if(date != null){
                parse = parser.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return initTimeMM();
        }
        if (parse != null) {
            return format(format(parse), "yyyyMM");
        }
        return initTimeMM();
    }
    
    /**
     * Shows month only for this year, year plus month otherwise; null or unparsable input gives
     * "".
     */
    public static String getMonthForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
            try {
                parse = parser.parse(date);
                boolean currentYear = isCurrentYear(format(parse));
                if(currentYear){
                    return format(format(parse),"MM月");
                }else {
                    return format(format(parse),"yyyy年MM月");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }else {
            return "";
        }
    }
    
    public static String getMonthDayForISO8601(String date) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
            try {
                parse = parser.parse(date);
                boolean currentYear = isCurrentYear(format(parse));
                if (currentYear) {
                    return format(format(parse), "MM月dd日");
                }else {
                    return format(format(parse), "yyyy年MM月dd日");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }else {
            return "";
        }
    }

    /**
     * Uses "yyyy-MM-dd HH:mm:ss" when pattern is null or empty; formatStr starts as "" so that a
     * null input or a parse failure returns "".
     */
    public static String getMonthDay(String dateString, String pattern) {
        String formatStr = "";
        if (dateString != null) {
            try {
                String parsedPattern = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
                SimpleDateFormat parser = new SimpleDateFormat(parsedPattern);
                Date parse;
                parse = parser.parse(dateString);
                boolean currentYear = isCurrentYear(format(parse));
                if (currentYear) {
                    formatStr = format(format(parse), "MM月dd日");
                    // Only the month's leading zero is removed, and only for current-year output:
                    // "03月05日" becomes "3月05日", while the day keeps its zero.
                    if (formatStr.startsWith("0")) {
                        formatStr = formatStr.substring(1);
                    }
                } else {
                    formatStr = format(format(parse), "yyyy年MM月dd日");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formatStr;
    }
    
    /**
     * EEEE adds the full weekday name in the default locale after the date.
     */
    public static String getMonthWeekForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
            try {
                parse = parser.parse(date);
                boolean currentYear = isCurrentYear(format(parse));
                if(currentYear){
                    return format(format(parse),"MM-dd EEEE");
                }else {
                    return format(format(parse),"yyyy-MM-dd EEEE");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }else {
            return "";
        }
    }
    
    /**
     * Returns the day after the parsed date as month and day, or null on null or unparsable input.
     */
    public static String getFixedPauseDate(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
            try {
                parse = parser.parse(date);
                String mmDD = null;
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(parse.getTime());
                // Adding through Calendar carries over month and year ends, so the last day of a
                // month moves to the 1st of the next.
                instance.add(Calendar.DAY_OF_MONTH, 1);
                Date fixedDate = new Date();
                fixedDate.setTime(instance.getTimeInMillis());
                mmDD = format(format(fixedDate),"MM月dd日");
                return mmDD;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    public static String getTimeForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
           try {
            parse = parser.parse(date);
         } catch (ParseException e) {
            e.printStackTrace();
            return null;
         }
        }else {
           
           return null;
        }
        long millis = format(parse);
        return format(millis,"MM-dd HH:mm");
    }
    
    public static String getYMDForISO8601(String date,String pattern){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
           try {
            parse = parser.parse(date);
         } catch (ParseException e) {
            e.printStackTrace();
            return null;
         }
        }else {
           
           return null;
        }
        long millis = format(parse);
        return format(millis,pattern);
    }
    
    /**
     * incomType 1 gives year and month, 2 gives year plus a quarter suffix from getSeason, 3 gives
     * the year alone; any other value keeps the week label from getWeek as the pattern.
     */
    public static String getStatIncomeForISO8601(String date,int incomType) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse = null;
        String result = "";
        if (date != null) {
            try {
                parse = parser.parse(date);
                // The week label holds only digits and Chinese characters, no pattern letters, so
                // SimpleDateFormat echoes it unchanged when used as a pattern.
                String pattern = getWeek(parse);
                if (incomType == 1) {
                    pattern = "yyyy年MM月";
                } else if (incomType == 2 || incomType == 3) {
                    pattern = "yyyy年";
                }
                result = format(format(parse), pattern);
                if (incomType == 2) {
                    result += ("第" + getSeason(parse) + "季度");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 获取某一年的第几周
     */
    public static String getWeek(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        int week = instance.get(Calendar.WEEK_OF_YEAR);
        int month = instance.get(Calendar.MONTH);
        int year = instance.get(Calendar.YEAR);
        // Week 1 outside January means the late-December days belong to the first week of next
        // year, so the year is bumped. Week boundaries follow the default locale's Calendar.
        if (week == 1 && month != 0) {
            year += 1;
        }
        
        return year + "年第" + week + "周";
    }
    
    /**
     * Maps the month to its quarter, 1 through 4; season stays 0 only if the month matches no
     * case.
     */
    public static int getSeason(Date date) {
        int season = 0;
        
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (c.get(Calendar.MONTH)) {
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
     * Milliseconds left until end, clamped to 0 once end has passed. An unparsable end becomes 0
     * through getLongForISO8601 and therefore also yields 0.
     */
    public static long countdown(String end){
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long endTime = getLongForISO8601(end);
        long mms = endTime - nowTime;
        if(mms <=0) return 0;
        return mms;
    }
    
    /**
     * Same as countdown but end uses the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public static long countdownNormal(String end){
        long nowTime = Calendar.getInstance().getTimeInMillis();
        long endTime = getLongForNormal(end);
        long mms = endTime - nowTime;
        if(mms <=0) return 0;
        return mms;
    }
    
    /**
     * Measures against a supplied now instead of the device clock; both strings go through
     * getLongForISO8601, so either one failing counts as 0 millis.
     */
    public static long countdown(String end,String now){
        long nowTime = getLongForISO8601(now);
        long endTime = getLongForISO8601(end);
        long mms = endTime - nowTime;
        if(mms <=0) return 0;
        return mms;
    }
    
    /**
     * Millis for an ISO 8601 string, with 0 for null or unparsable input, the value the countdown
     * methods rely on.
     */
    public static long getLongForISO8601(String date){
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
        Date parse=null;
        if(date != null){
           try {
            parse = parser.parse(date);
         } catch (ParseException e) {
            e.printStackTrace();
            return 0;
         }
        }else {
           
           return 0;
        }
        
        return format(parse);
    }
    
    /**
     * Parses the space-separated "yyyy-MM-dd HH:mm:ss" form; null or failure gives 0.
     */
    public static long getLongForNormal(String dateString) {
        if (dateString != null) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parse = parser.parse(dateString);
                return format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }
    
    /**
     * Splits ms into days, hours, minutes, seconds by successive remainders: 90061000 gives 1 day,
     * 1 hour, 1 minute, 1 second, i.e. "1天1小时1分1秒". The millisecond remainder is computed but not
     * shown.
     */
    public static String formatTime(Long ms,boolean isEnglish) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;//一天的毫秒数
         
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second *ss;
         
        StringBuffer sb = new StringBuffer();
        if(day >= 0){
            sb.append(day+"天");
        }
        if(hour >= 0){
            // The flag only chooses between the two hour suffixes.
            if (isEnglish) {
                sb.append(hour + "小时");
            } else {
                sb.append(hour + "时");
            }
        }
        if(minute >= 0){
            sb.append(minute + "分");
        }
        if(second >= 0){
            sb.append(second + "秒");
        }
        return sb.toString();
    }
    
    /**
     * Defaults the flag to true, so the hour suffix is "小时".
     */
    public static String formatTime(Long ms) {
        return formatTime(ms,true);
      }

    public static long getCurrentTimeInMillis() {
        Calendar instance = Calendar.getInstance();
        return instance.getTimeInMillis();
    }
    
    /**
     * Produces a bracketed colon-separated countdown with two-digit fields.
     */
    public static String formatCountdown(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // dd spans 24 hours. Days show only from 48 hours on, so below that the hour field can reach
        // 47.
        Integer dd = hh * 24;//一天的毫秒数
         
        // Below 48 hours day is forced to 0, so 100000000 ms gives "(27:46:40)"; at or above it
        // days lead, so 180000000 ms gives "(02:02:00:00)".
        Long day = ms >= 2 * dd ? ms / dd : 0L;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
         
        StringBuffer sb = new StringBuffer();
        if(day > 0){
        	sb.append(formatDD(day)+":");
        }
        if(hour >= 0){
        	sb.append(formatDD(hour)+":");
        }
        if(minute >= 0){
        	sb.append(formatDD(minute)+":");
        }
        if(second >= 0){
        	sb.append(formatDD(second));
        }
        return "("+sb.toString()+")";
      }
    
    /**
     * Left-pads values below 10 with one zero: 7 becomes "07", 12 stays "12".
     */
    public static String formatDD(Long num){
    	String s = num + "";
    	if(num < 10){
    		return 0+""+num;
    	}
    	return s;
    }
    /**
     * Labels a message time relative to today, but only for timestamps in the current calendar
     * year; any other year, or a null string, gives "".
     */
    public static String formaMessageDate(String datestr) {
        if (datestr != null) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            Calendar other = Calendar.getInstance();
            long date = getLongForISO8601(datestr);
            other.setTimeInMillis(date);
            int y = now.get(Calendar.YEAR) - other.get(Calendar.YEAR);
            if (y == 0) {
                // 今年
                y = now.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR);
                // Compares day-of-year numbers: 0 or negative (today or later this year) shows
                // time only, 1 adds the yesterday prefix, and anything older shows the full date
                // and time.
                if (y < 1) {
                    // 今天
                    return getYMDForISO8601(datestr, "HH:mm");
                } else if (y == 1) {
                    return "昨天 " + getYMDForISO8601(datestr, "HH:mm");
                } else if (y > 1) {
                    return getYMDForISO8601(datestr, "yyyy-MM-dd HH:mm");
                }
            }
        }
        return "";
    }
    
	/**
	 * Unlike the other parsers this passes the ParseException to the caller; returns true only
	 * when the time is strictly earlier than now.
	 */
	public static boolean isBefore(String dateStr) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(dateStr);
		long d = date.getTime();
		long current = getCurrentTimeInMillis();
		return d - current < 0;
	}

	/**
	 * Same check for the ISO 8601 pattern, with the same throwing behaviour.
	 */
	public static boolean isBeforeISO8601(String dateStr) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
		Date date = sdf.parse(dateStr);
		long d = date.getTime();
		long current = getCurrentTimeInMillis();
		return d - current < 0;
	}
}
