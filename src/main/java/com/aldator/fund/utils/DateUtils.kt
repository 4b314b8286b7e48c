/*
 * Converts between epoch milliseconds, Date objects and display text, mostly with Chinese labels.
 * Most parsers read the offset-bearing pattern yyyy-MM-dd'T'HH:mm:ssZZ through a new
 * SimpleDateFormat on each call. They turn the Date into milliseconds with format(Date) and pass
 * those to format(Long, pattern), so output appears in the device's default time zone and locale.
 * Where a ParseException is caught, it is printed and replaced by a fallback: -1, 0, null, an
 * empty string or the current month, depending on the method. isBefore and isBeforeISO8601 let it
 * escape. Relative labels compare against Calendar.getInstance(), the current moment.
 */
package com.aldator.fund.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.text.startsWith

object DateUtils {

    /**
     * 获取datet的UTC毫秒数
     */
    fun format(date: Date): Long {
        return date.time
    }

    /**
     * 获取仅包含年月日的String
     *
     * @param date long数据
     */
    @JvmOverloads
    fun format(date: Long, pattern: String? = "yyyy-MM-dd"): String {
        // The pattern defaults to yyyy-MM-dd, and @JvmOverloads also gives Java callers a
        // one-argument form. The instant is shown in the default time zone.
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(Date(date))
    }

    /**
     * 字符转换为long型时间
     *
     * @param time 格式必须是 2013年11月25日
     */
    fun format(time: String?): Long {
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        try {
            return sdf.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // -1 marks text that does not match the pattern. For example, "2013-11-25" fails because
        // the separators must be 年, 月 and 日.
        return -1
    }

    fun initTimeMM(): String {
        // The current month as six digits, such as 201801; this is also the fallback of
        // getYMForISO8601.
        return format(Calendar.getInstance().timeInMillis, "yyyyMM")
    }

    /**
     * 字符转换为long型时间
     *
     * @param time:时间
     * @param format:转换的格式
     */
    fun format(time: String?, format: String?): Long {
        val sdf = SimpleDateFormat(format)
        try {
            return sdf.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return -1
    }


    fun format(date: Date?, pattern: String?): String {
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }


    /**
     * 获取当前时间
     */
    fun getCurrentDate(format: String?): String {
        // Shows the current moment with the caller's pattern, passed straight to format(Long,
        // String).
        return format(Calendar.getInstance().timeInMillis, format)
    }

    /**
     * Compares calendar years in the default time zone, so an instant near New Year can count as
     * this year or last year depending on the zone.
     */
    fun isCurrentYear(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = time
        return currentYear == calendar.get(Calendar.YEAR)
    }

    fun isCurrentMonth(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = time
        // Both month and year must match; comparing MONTH alone would make March of last year
        // count as the current month.
        return currentMonth == calendar.get(Calendar.MONTH) && currentYear == calendar.get(Calendar.YEAR)
    }

    fun getDateForISO8601(dateString: String?): String {
        // Stays empty for null input or a parse failure, so callers get "" rather than null.
        var returnDate = ""
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                val i = format(date)
                returnDate = format(i, "yyyy-MM-dd")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return returnDate
    }

    /**
     * 返回 08月28日
     */
    fun getMMddForISO8601(dateString: String?): String? {
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                return format(format(date), "MM月dd日")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * 返回 201801
     */
    fun getYMForISO8601(dateString: String?): String {
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                return format(format(date), "yyyyMM")
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Null or unparseable input yields the current year and month instead of an empty value.
        return initTimeMM()
    }

    /** 返回 02月,2018年02月  */
    fun getMonthForISO8601(dateString: String?): String {
        if (dateString != null) {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")

                val date = simpleDateFormat.parse(dateString)
                // The year is dropped only for dates in the current year. A February 2018 date
                // read during 2018 gives 02月, while read during 2019 it gives 2018年02月.
                return if (isCurrentYear(format(date))) {
                    format(format(date), "MM月")
                } else {
                    format(format(date), "yyyy年MM月")
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /** 返回 02月28日,2018年02月28日  */
    fun getMonthDayForISO8601(dateString: String?): String {
        if (dateString != null) {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")

                val date = simpleDateFormat.parse(dateString)
                return if (isCurrentYear(format(date))) {
                    format(format(date), "MM月dd日")
                } else {
                    format(format(date), "yyyy年MM月dd日")
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /** 返回 2月28日,2018年02月28日 */
    fun getMonthDay(dateString: String?, patten: String?): String {
        var s = ""
        if (dateString != null) {
            try {
                // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss; dateString must match
                // the chosen pattern or s stays empty.
                val format = if (TextUtils.isEmpty(patten)) "yyyy-MM-dd HH:mm:ss" else patten
                val simpleDateFormat = SimpleDateFormat(format)
                val date = simpleDateFormat.parse(dateString)
                s = if (isCurrentYear(format(date))) {
                    val format1 = format(format(date), "MM月dd日")
                    // Only the month's leading zero is removed, so 02月08日 becomes 2月08日 and the
                    // day keeps its zero.
                    if (format1.startsWith("0")) {
                        format1.substring(1)
                    }
                    else format1
                } else {
                    format(format(date), "yyyy年MM月dd日")
                }
                return s
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return s
    }

    /** 返回 02-28 星期三,2018-02-28 星期三  */
    fun getMonthWeekForISO8601(dateString: String?): String {
        if (dateString != null) {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")

                val date = simpleDateFormat.parse(dateString)
                return if (isCurrentYear(format(date))) {
                    // EEEE prints the full weekday name in the default locale.
                    format(format(date), "MM-dd EEEE")
                } else {
                    format(format(date), "yyyy-MM-dd EEEE")
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 获取 fixedPause 暂停到明天  的日期 格式 08月29日
     */
    fun getFixedPauseDate(dateString: String?): String? {
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date.time
                // Adds one calendar day in the default zone. So 2018-08-28 gives 08月29日, and
                // 2018-08-31 rolls over to 09月01日.
                calendar.add(Calendar.DATE, 1)
                val date1 = Date()
                date1.time = calendar.timeInMillis
                return format(format(date1), "MM月dd日")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * 返回 08-28 20:30
     */
    fun getTimeForISO8601(dateString: String?): String? {
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                return format(format(date), "MM-dd HH:mm")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * 按指定格式返回
     */
    fun getYMDForISO8601(dateString: String?, format: String?): String? {
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                // The name format here refers both to the pattern parameter and to the overloads.
                // The calls resolve to the functions, and the parameter is passed as the output
                // pattern.
                return format(format(date), format)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * @return 月返回 2018年06月, 年返回 2018年, 季度返回 2018年第2季度
     */
    fun getStatIncomeForISO8601(dateString: String?,
                                tabType: Int): String {
        var formatTime = ""
        if (dateString != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            try {
                val date = simpleDateFormat.parse(dateString)
                var format = ""
                // tabType picks the pattern: 1 is monthly, 2 is yearly with a quarter added, 3 is
                // yearly, and any other value is weekly.
                when (tabType) {
                    1 -> format = "yyyy年MM月"

                    2, 3 -> format = "yyyy年"
                    else -> format = getWeek(date)
                }

                // In the weekly case the pattern is getWeek's output, such as 2018年第5周. Its digits
                // and CJK characters are not pattern letters, so SimpleDateFormat prints them
                // unchanged.
                formatTime = format(format(date), format)
                if (tabType == 2) {
                    // Only tabType 2 appends the quarter; for example, a June date gives
                    // 2018年第2季度.
                    formatTime += "第" + getSeason(date) + "季度"
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return formatTime
    }

    fun getWeek(date: Date?): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month = calendar.get(Calendar.MONTH)
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        var year = calendar.get(Calendar.YEAR)
        // WEEK_OF_YEAR follows the default locale's week rules, so a late December day can fall in
        // week 1. For example, under a Sunday-start locale such as en_US, 2018-12-30 is in week 1,
        // so the year is raised to give 2019年第1周.
        if (weekOfYear == 1 && month != 0) {
            year += 1
        }
        return year.toString() + "年第" + weekOfYear + "周"
    }

    fun getSeason(date: Date?): Int {

        var season = 0
        val c = Calendar.getInstance()
        c.time = date
        val month = c.get(Calendar.MONTH)
        // Calendar months are zero-based; for example, MONTH 4 (May) maps to quarter 2.
        when (month) {
            Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH -> season = 1
            Calendar.APRIL, Calendar.MAY, Calendar.JUNE -> season = 2
            Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER -> season = 3
            Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER -> season = 4
        }
        return season
    }

    /**
     * @return 倒计时时间
     */
    fun countdown(startTime: String?): Long {
        val startTimeLong = Calendar.getInstance().timeInMillis
        val endTime = getLongForISO8601(startTime)
        val countdown = endTime - startTimeLong
        // Milliseconds until the given time. A past time returns 0. Null or unparseable input also
        // returns 0, because endTime becomes 0 and the difference is negative.
        return if (countdown <= 0) 0 else countdown

    }

    /**
     * 获取现在到目标时间到倒计时
     *
     * @return 倒计时时间
     */
    fun countdownNormal(startTime: String?): Long {
        val startTimeLong = Calendar.getInstance().timeInMillis
        // Same as countdown, but reads yyyy-MM-dd HH:mm:ss text in the default zone.
        val endTime = getLongForNormal(startTime)
        val countdown = endTime - startTimeLong
        return if (countdown <= 0) 0 else countdown

    }


    /**
     * @return 倒计时时间
     */
    fun countdown(startTime: String?, current_time: String?): Long {
        val currentTimeLong = getLongForISO8601(current_time)
        val startTimeLong = getLongForISO8601(startTime)
        // Measured against the supplied current_time instead of the clock. For example, a start of
        // 10:00:30 and a current time of 10:00:00 with the same offset give 30000. A value that
        // fails to parse counts as 0 milliseconds.
        val countdown = startTimeLong - currentTimeLong
        return if (countdown <= 0) 0 else countdown

    }

    //yyyy-MM-dd'T'HH:mm:ssZZ 转long
    fun getLongForISO8601(dateString: String?): Long {
        if (dateString != null) {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            val d: Date?
            try {
                d = df.parse(dateString)
                // format(Date) returns Date.time, the epoch milliseconds; 0 is the failure value.
                return format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return 0
    }

    //yyyy-MM-dd  HH:mm:ss 转long
    fun getLongForNormal(dateString: String?): Long {
        if (dateString != null) {
            // The pattern has no zone field, so the text is read as local time in the default
            // zone.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val d: Date?
            try {
                d = df.parse(dateString)
                return format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return 0
    }

    @JvmOverloads
    fun formatTime(ms: Long, isHour: Boolean = true): String {
        val ss: Long = (1 * 1000).toLong()
        val mi: Long = ss * 60
        val hh: Long = mi * 60
        val dd: Long = hh * 24

        // Each unit is taken by integer division of what remains. For example, 90061000 gives
        // 1天1小时1分1秒, or 1天1时1分1秒 when isHour is false. For ms of 0 or more, every quotient is at
        // least 0, so all four units appear, zeros included: 59000 gives 0天0小时0分59秒.
        val day = ms / dd
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        var strDay = (day).toString()
        var strHour = (hour).toString()
        var strMinute = (minute).toString()
        var strSecond = (second).toString()
        return StringBuffer().run {
            if (day >= 0) {
                append("${strDay}天")
            }
            if (hour >= 0) {
                if (isHour) {
                    append("${strHour}小时")
                } else {
                    append("${strHour}时")
                }

            }
            if (minute >= 0) append("${strMinute}分")
            if (second >= 0) append("${strSecond}秒")
            toString()
        }
    }

    /**
     * @return 当前时间
     */
    fun getCurrentTimeInMillis(): Long = Calendar.getInstance().timeInMillis

    fun formatCountdown(ms: Long): String {
        val ss: Long = (1 * 1000).toLong()
        val mi = ss * 60
        val hh = mi * 60
        // dd spans 24 hours. Days show only from 48 hours on, so below that hour runs up to 47.
        val dd = hh * 24

        val day = if (ms >= dd * 2) ms / dd else 0L
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        val strDay = formatDD(day)
        val strHour = formatDD(hour)
        val strMinute = formatDD(minute)
        val strSecond = formatDD(second)
        return StringBuffer().run {
            // Days are omitted when zero. For example, 3661000 gives "(01:01:01)" and 180000000
            // (50 h) gives "(02:02:00:00)".
            if (day > 0) "$strDay:".let { append(it) }
            if (hour >= 0) "$strHour:".let { append(it) }

            if (minute >= 0) "$strMinute:".let { append(it) }
            // Seconds have no trailing colon, so the parts read day:hour:minute:second inside the
            // parentheses.
            if (second >= 0) strSecond.let { append(it) }
            "(${toString()})"
        }
    }

    /**
     * 时间格式化 -> 10  09 07
     */
    fun formatDD(ms: Long): String = if (ms < 10) "0" + ms else "" + ms

    fun formaMessageDate(dateStr: String?): String? {
        dateStr?.let {
            val now = Calendar.getInstance()
            now.timeInMillis = System.currentTimeMillis()
            val dest = Calendar.getInstance()
            dest.timeInMillis = getLongForISO8601(dateStr)
            // A different year always shows the full date and time. Text that fails to parse
            // becomes epoch 0 and normally takes this branch, where getYMDForISO8601 then returns
            // null.
            if (now.get(Calendar.YEAR) != dest.get(Calendar.YEAR)) {
                return getYMDForISO8601(dateStr, "yyyy-MM-dd HH:mm")
            }

            //一年中的第几天
            val day = now.get(Calendar.DAY_OF_YEAR) - dest.get(Calendar.DAY_OF_YEAR)
            // Within the same year, the DAY_OF_YEAR difference decides the label: 0 or negative
            // shows only HH:mm, 1 shows 昨天 HH:mm, and 2 or more shows the full date.
            return when {
                day < 1 -> getYMDForISO8601(dateStr, "HH:mm")
                day == 1 -> "昨天 ${getYMDForISO8601(dateStr, "HH:mm")}"
                day > 1 -> getYMDForISO8601(dateStr, "yyyy-MM-dd HH:mm")
                else -> ""
            }
        }
        return ""
    }


    fun formatISO8601Date_(date: String): String {
        val fmt = DateTimeFormatter.ISO_DATE_TIME
        val fmt2 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val datetime = LocalDateTime.parse(date, fmt)
        val now = LocalDateTime.now()

        //计算当前时间与传入时间相差天数
        val between = ChronoUnit.DAYS.between(datetime, now)
        // ChronoUnit.DAYS.between counts whole 24-hour spans. So yesterday at 23:00, seen today at
        // 08:00, still counts as 0 and reads 今天. Counts 1 to 3 read N天前, and older times show
        // yyyy-MM-dd HH:mm. A DateTimeParseException from LocalDateTime.parse reaches the caller.
        return when {
            between == 0L -> "今天"
            between <= 3 -> "${between}天前"
            else -> datetime.format(fmt2)
        }
    }

    fun formatISO8601Date(date: String): String {
        try {
            val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            val fmt2 = SimpleDateFormat("MM-dd HH:mm")
            val fmt3 = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // Only the parser is given UTC; fmt2 and fmt3 keep the default zone, so output is
            // local time.
            fmt.timeZone = TimeZone.getTimeZone("UTC")
            val d = fmt.parse(date)
            val dest = Calendar.getInstance()
            dest.timeInMillis = d.time
            val now = Calendar.getInstance()
            // The same calendar day gives 今天. The same month and 1 to 3 days earlier gives N天前:
            // for example, the 25th seen on the 28th gives 3天前, while the 24th falls through to
            // MM-dd HH:mm. Because the day difference uses DAY_OF_MONTH, a date in an earlier
            // month never reads 天前. Other years also show the year.
            if (now.get(Calendar.YEAR) == dest.get(Calendar.YEAR)) {
                if (now.get(Calendar.MONTH) == dest.get(Calendar.MONTH)) {
                    if (now.get(Calendar.DAY_OF_MONTH) == dest.get(Calendar.DAY_OF_MONTH)) {
                        return "今天"
                    } else {
                        //只显示三天内的日期
                        val day = now.get(Calendar.DAY_OF_MONTH) - dest.get(Calendar.DAY_OF_MONTH)
                        if (day <= 3) {
                            return "${day}天前"
                        }
                    }
                }
                return fmt2.format(d)
            } else {
                return fmt3.format(d)
            }
        } catch (e: Exception) {
            // Any failure returns the input text unchanged.
            return date
        }
    }

    @Throws(ParseException::class)
    fun isBefore(time:String?):Boolean{
        // The ParseException is not caught and reaches the caller; @Throws declares it for Java.
        // The result is true when the time, read in the default zone, is already past.
        val startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
        val duration = startDate.time - getCurrentTimeInMillis()
        return duration < 0
    }

    @Throws(ParseException::class)
    fun isBeforeISO8601(time:String?):Boolean{
        // The same test for text in the offset-bearing pattern; parse errors also reach the
        // caller.
        val startDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(time)
        val duration = startDate.time - getCurrentTimeInMillis()
        return duration < 0
    }
}
