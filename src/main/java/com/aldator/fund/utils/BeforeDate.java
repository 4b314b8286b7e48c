/*
 * Date helpers that shift a time by whole days through Calendar.DAY_OF_YEAR and, where noted, roll
 * back over Saturdays and Sundays to the nearest earlier weekday. Only weekends are skipped;
 * holidays are unknown to this code. The string helpers format in the default locale and time
 * zone.
 */
package com.aldator.fund.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BeforeDate {

    public static Date getDate(){
        Calendar cal = Calendar.getInstance();
        long nowTime = cal.getTimeInMillis();//当前日期long
        long time1 = BeforeDate.beforDateNum(nowTime, -3);//获取前3天日期long
        cal.setTimeInMillis(time1);
        // Example: on a Wednesday, now minus 3 is Sunday, rolled back to Friday. Friday minus 8 is
        // the previous week's Thursday, already a weekday, so that Thursday at the current clock
        // time is returned.
        Date time = BeforeDate.beforLongDate(BeforeDate.getWeekDay(time1), -8);
        SimpleDateFormat dateformat1 =new SimpleDateFormat("MM.dd");
        // The formatted text is only logged; the caller gets the Date.
        String effectDate=dateformat1.format(time);
        CustomLog.i("date=="+effectDate);
        return time;

    }

    /**
     * Gives the previous day, itself rolled back to a weekday, which getWeekDay relies on to end
     * its recursion.
     */
    public static Date getLastDate(long date){
        return BeforeDate.beforLongDate(date, -1);
    }

    /**
     *获得指定日期的前或后num天
     * @param spdate
     * @param num
     *@return yyyy-MM-dd
     */
    public static String beforNumDay(Date spdate,int num){
        Calendar c = Calendar.getInstance();
        c.setTime(spdate);
        c.add(Calendar.DAY_OF_YEAR, num);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dayBefore=sdf.format(c.getTime());

        return dayBefore;
    }

    /**
     *获得今天的前或后num天
     * @param num
     * @return MM.dd
     */
    public static String beforNumberDay(int num){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(c.getTimeInMillis());
        c.add(Calendar.DAY_OF_YEAR, num);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        String dayBefore=sdf.format(c.getTime());
        return dayBefore;

    }

    /**
     *获得指定日期的前或后n天
     * @param dat long
     * @param num
     *@return
     */
    public static long beforDateNum(long dat,int num){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dat);
        c.add(Calendar.DAY_OF_YEAR, num);
        Date dat2 = new Date(c.getTimeInMillis());

        return dat2.getTime();
    }

    /**
     *获得指定日期的前或后n天，非工作日时取之前最近的工作日
     * @param dat long
     * @param num
     *@return
     */
    public static Date beforLongDate(long dat,int num){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dat);
        c.add(Calendar.DAY_OF_YEAR, num);
        long date2 = c.getTimeInMillis();
        date2 = getWeekDay(date2);//如果不是工作日，往前取工作日
        Date dat3 = new Date(date2);

        return dat3;
    }

    /**
     * Recurses with getLastDate until isWeekDay holds. Sunday goes to Saturday, which resolves to
     * Friday, so a weekend ends in Friday after at most two steps.
     */
    private static long getWeekDay(long date2) {

        long next2;
        if(!isWeekDay(date2)){//如果非工作日，取上一天
            next2 = BeforeDate.getLastDate(date2).getTime();
            return getWeekDay(next2);//递归
        }else{//如果是工作日
            next2 = date2;
            return next2;
        }
    }

    /**
     * Uses DAY_OF_WEEK in the default time zone, and only Saturday and Sunday return false.
     */
    private static boolean isWeekDay(long date2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date2);
        int i = cal.get(Calendar.DAY_OF_WEEK);
        CustomLog.i("i=="+i);
        if(i==Calendar.SUNDAY||i==Calendar.SATURDAY){
            return false;
        }
        return true;

    }

}
