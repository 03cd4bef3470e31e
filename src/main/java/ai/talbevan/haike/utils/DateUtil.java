/*
 * Formats, parses and shifts date-time strings and epoch milliseconds using a set of shared static
 * SimpleDateFormat patterns, all in the device's default time zone. Many methods chain in the same
 * way: parse an input string with one pattern, optionally add a millisecond offset, then format
 * with another pattern. On empty input or a ParseException, most of them return a value based on
 * the current time. The relative-time helpers (getStandardDate2, getDateFormat, getFormatDate)
 * build on getYear, getTime(long) and getTimeyyyy_MM_dd_HHmm. The week helpers build on
 * getYearWeekFirstDay and getFormatDate(Date).
 */
package ai.talbevan.haike.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间类
 */
public final class DateUtil {

    //时分秒 格式
    public static SimpleDateFormat HHmmss = new SimpleDateFormat("HH:mm:ss");
    //时分秒 格式
    public static SimpleDateFormat HHmmssNoColon = new SimpleDateFormat("HHmmss");
    //年月日 -时分秒(无符号)
    public static SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    /**
     * Month-first variant, e.g. 1 May 2024 13:05:09 is written as 05012024130509; it is used only
     * for output by getTimeMMddYYYYHHmmss.
     */
    public static SimpleDateFormat MMddYYYYHHmmss = new SimpleDateFormat(
            "MMddyyyyHHmmss");
    public static SimpleDateFormat MMddHHmmss = new SimpleDateFormat(
            "MMddHHmmss");
    //年月日 (有无符号)
    public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * Two-digit year with slashes, e.g. 24/05/01; used by formatDate2.
     */
    public static SimpleDateFormat yMd = new SimpleDateFormat(
            "yy/MM/dd");
    public static SimpleDateFormat yyyyMMdd_chinese = new SimpleDateFormat(
            "yyyy年MM月dd日");
    public static SimpleDateFormat MMdd_chinese = new SimpleDateFormat(
            "MM月dd日");
    /**
     * Same fields as yyyyMMdd but without separators, e.g. 20240501; the output format of
     * getDate(String, long).
     */
    public static SimpleDateFormat shortyyyyMMdd = new SimpleDateFormat(
            "yyyyMMdd");
    //年月日和星期
    public static SimpleDateFormat yyyy_MM_dde = new SimpleDateFormat(
            "yyyy-MM-dd E");
    //年
    public static SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");
    //月
    public static SimpleDateFormat MM = new SimpleDateFormat("MM");
    //年月日-时分(有符号)
    public static SimpleDateFormat yyyyMMddHHmm = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm");

    /**
     * Output of getTime(long) and of the same-year branch of the relative-time helpers.
     */
    public static SimpleDateFormat MMddHHmm = new SimpleDateFormat(
            "MM-dd HH:mm");

    public static SimpleDateFormat yyyy_MM_dd_HHmmss = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat yyyy_MM_dd_HHmm = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * Same pattern as H_M.
     */
    public static SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat yyyyMMdd_HHmmss = new SimpleDateFormat(
            "yyyyMMdd_HHmmss");
    //年月日时分
    public static SimpleDateFormat Y_M_D_H_M = new SimpleDateFormat(
            "yyyy.MM.dd  HH:mm");
    //年月日
    public static SimpleDateFormat Y_M_D = new SimpleDateFormat(
            "yyyy.MM.dd");
    //时分
    public static SimpleDateFormat H_M = new SimpleDateFormat(
            "HH:mm");
    /**
     * Minutes and seconds only, so 1 h 2 min 3 s formats as 02:03.
     */
    public static SimpleDateFormat M_S = new SimpleDateFormat("mm:ss");
    private static boolean isUse;

    private static boolean isUseTime;

    /**
     * 获取当前年
     *
     * @return 格式 yyyy
     */
    public static String getCurrentYear() {
        // Uses the shared yyyy instance in the default time zone, unlike getCalendarCurrentYear,
        // which uses GMT+8.
        return yyyy.format(new Date());
    }

    public static String getCurrentMonth() {
        return MM.format(new Date());
    }

    /**
     * 获取yyyy-MM-dd HH:mm:ss格式的当前时间
     *
     * @return 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTimeyyyyMMddHHmmss() {
        return yyyy_MM_dd_HHmmss.format(new Date());
    }

    /**
     * 获取当前日期的字符串
     *
     * @return 格式 yyyy-MM-dd
     */
    public static String getCurrentDateTimeyyyyMMdd() {
        return yyyyMMdd.format(new Date());
    }

    /**
     * Inverse of getStringFormatLong(Y_M_D_H_M, ms); the input must have two spaces between date
     * and time, as in Y_M_D_H_M. Empty or unparsable input gives 0.
     */
    public static long getStringFormatLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Y_M_D_H_M.parse(time).getTime();
        } catch (ParseException e) {
        }
        return 0;
    }

    /**
     * A time of 0 is treated as unset and yields an empty string rather than the epoch date.
     */
    public static String getStringFormatLong(SimpleDateFormat sdf, long time) {
        if (time == 0) {
            return "";
        }
        return sdf.format(new Date(time));
    }

    /**
     * currentTime holds epoch milliseconds as text. When isVisibleToday is true and the instant
     * falls on today's date, only HH:mm is shown; otherwise the full yyyy.MM.dd  HH:mm form is
     * used.
     */
    public static String getStringTime(String currentTime, Boolean isVisibleToday) {
        if (!TextUtils.isEmpty(currentTime)) {
            long ll = Long.parseLong(StrUtils.setStrText(currentTime));
            if (isVisibleToday) {
                if (isToday(ll)) {
                    return getStringFormatLong(H_M, ll);
                } else {
                    return getStringFormatLong(Y_M_D_H_M, ll);
                }
            } else {
                return getStringFormatLong(Y_M_D_H_M, ll);
            }
        }
        return "";
    }

    /**
     * Decides "today" by comparing the yyyy.MM.dd strings of now and of the given time, so 00:00
     * and 23:59 on the same calendar day both match.
     */
    private static boolean isToday(long time) {
        Date d = new Date();
        String s = Y_M_D.format(d);
        Date d2 = new Date(time);
        String s2 = Y_M_D.format(d2);
        return s2.equals(s);
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss; null, empty or unparsable input all give 0.
     */
    public static long getMillisecondsFromString(String serverTimeString) {
        if (serverTimeString == null || serverTimeString.equals("")) {
            return 0;
        }
        long mLong = 0;
        Date date;
        try {
            date = yyyy_MM_dd_HHmmss.parse(serverTimeString);
            mLong = date.getTime();
        } catch (ParseException e) {
        }
        return mLong;
    }

    public static String getTodayDate() {
        return yyyyMMdd.format(new Date());
    }

    public static String getTodayDateChinese() {
        return yyyyMMdd_chinese.format(new Date());
    }

    /**
     * Converts yyyy-MM-dd to yyyy年MM月dd日, e.g. 2024-05-01 to 2024年05月01日; on a parse failure the
     * input string is returned unchanged.
     */
    public static String getTodayDate(String time) {
        Date date;
        try {
            date = yyyyMMdd.parse(time);
            return yyyyMMdd_chinese.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //上个月
    public static String getLastMonth() {
        // Calendar.add rolls back the year when needed, so in January this returns December of the
        // previous year.
        SimpleDateFormat m_sdf = new SimpleDateFormat("yyyy年MM月");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);
        return m_sdf.format(c.getTime());
    }

    /**
     * Converts yyyy-MM-dd to MM月dd日, e.g. 2024-05-01 to 05月01日; unparsable input is returned as
     * is.
     */
    public static String getWeekDate(String time) {
        Date date;
        try {
            date = yyyyMMdd.parse(time);
            return MMdd_chinese.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取格式化输出
     *
     * @param format
     * @return
     */
    public static String currentDateByFormat(String format) {
        // Creates a new formatter for each call; Locale.CHINA makes text fields such as E
        // (weekday) come out in Chinese.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 得到当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getCurrentDate() {
        Date date = new Date();
        return yyyyMMdd.format(date);
    }

    /**
     * 将毫秒转换为具体时间
     *
     * @param mMillis 毫秒
     * @return 具体时间
     */
    public static String getStringDateFromMilliseconds(long mMillis) {
        // 0 is treated as "no time" and gives an empty string.
        if (mMillis == 0) {
            return "";
        }

        Date date = new Date(mMillis);

        return yyyy_MM_dd_HHmmss.format(date);
    }

    /**
     * 通过毫秒数返回 年月日，不带时分秒
     *
     * @param mMillis
     * @return yyyy-MM-dd
     */
    public static String getOnlyDateFromMilliseconds(long mMillis) {
        if (mMillis == 0) {
            return "";
        }

        Date date = new Date(mMillis);

        return yyyyMMdd.format(date);
    }

    /**
     * 得到指定时间偏移后的时间 yyyyMMddHHmmss
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss 或者为空字符串""
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return yyyyMMddHHmmss
     */
    public static String getTime(String currentTime, long count) {
        // Parses yyyyMMddHHmmss, adds count milliseconds and formats back, e.g. 20240101235959
        // with count 1000 gives 20240102000000. Empty or unparsable input returns the current time
        // instead.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                return yyyyMMddHHmmss.format(new Date());
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return yyyyMMddHHmmss.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return yyyyMMddHHmmss.format(new Date());
        }
    }

    public static String getyyyy_MM_ddTime(Date date) {
        return yyyyMMdd.format(date);
    }

    /**
     * 得到指定时间偏移后的时间 yyyy-MM-dd HH:mm:ss
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss 或者为空字符串""
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeyyyy_MM_dd_HH_mm_ss(String currentTime, long count) {
        // Same parse-and-shift as getTime(String, long), but the output uses dashes and colons,
        // e.g. 20240101120000 with count 0 gives 2024-01-01 12:00:00.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                return yyyy_MM_dd_HHmmss.format(new Date());
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return yyyy_MM_dd_HHmmss.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return yyyy_MM_dd_HHmmss.format(new Date());
        }
    }

    /**
     * 通过 yyyy_MM_dd_HHmmss格式的字符串生成指定时间的Date
     *
     * @param time
     * @return Date
     */
    public static Date getDateFromyyyy_MM_dd_HHmmss(String time) {
        // Starts from the current time, and that value is replaced only when a non-empty string
        // parses, so bad input yields now.
        Date date;
        date = new Date();
        try {
            if (!TextUtils.isEmpty(time)) {
                date = yyyy_MM_dd_HHmmss.parse(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 通过long 获取描述时间
     */
    public static String getStringFromMillisSeconds(long timeSeconds) {
        //单位秒
        long second = timeSeconds / 1000;
        //单位分
        long minute = second / 60;
        //单位小时
        long hour = minute / 60;
        //单位天
        long day = hour / 24;
        return day + "天" + (hour - 24 * day) + "小时" + (minute - 60 * hour) +
                "分钟" + (second - 60 * minute) + "秒";
    }


    /**
     * 得到指定时间偏移后的时间
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss 或者为空字符串""
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return MMddyyyyHHmmss
     */
    public static String getTimeMMddYYYYHHmmss(String currentTime, long count) {
        // Same parse-and-shift as getTime(String, long), with month-first output.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                return MMddYYYYHHmmss.format(new Date());
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return MMddYYYYHHmmss.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return MMddYYYYHHmmss.format(new Date());
        }
    }

    /**
     * 得到指定时间偏移后的时间
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss 或者为空字符串""
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return MMddHHmmss
     */
    public static String getTimeMMddHHmmss(String currentTime, long count) {
        // Same parse-and-shift as getTime(String, long), with the year dropped from the output.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                return MMddHHmmss.format(new Date());
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return MMddHHmmss.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return MMddHHmmss.format(new Date());
        }

    }

    /**
     * Returns the shifted instant as epoch milliseconds; empty or unparsable input gives System
     * time now via new Date().
     */
    public static long getTimeLong(String currentTime, long count) {
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                date = new Date();
                return date.getTime();
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;
            return nTime;
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
            return date.getTime();
        }
    }


    /**
     * 得到指定时间偏移后的日期
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return yyyyMMdd
     */
    public static String getDate(String currentTime, long count) {
        // Same parse-and-shift as getTime(String, long), but only the day is kept, e.g.
        // 20240101230000 plus 3600000 gives 20240102.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                date = new Date();
                return shortyyyyMMdd.format(date);
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return shortyyyyMMdd.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return shortyyyyMMdd.format(new Date());
        }
    }

    /**
     * 得到指定时间偏移后的日期
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return yyyy-MM-dd
     */
    public static String getDateyyyy_MM_dd(String currentTime, long count) {
        // On a parse failure it falls back to getDate(Date), which writes the current date in the
        // same yyyy-MM-dd form.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                date = new Date();
                return yyyyMMdd.format(date);
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return yyyyMMdd.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return getDate(new Date());
        }
    }

    /**
     * 得到指定时间偏移后的时分秒
     *
     * @param currentTime 当前时间 格式 yyyyMMddHHmmss 或者为空字符串""
     * @param count       偏移的毫秒数，负数为之前，正数为之后
     * @return HHmmss
     */
    public static String getOnlytime(String currentTime, long count) {
        // Keeps only the time of day from the shifted instant, e.g. 20240101235959 plus 2000 gives
        // 000001.
        Date date;
        try {
            if (TextUtils.isEmpty(currentTime)) {
                return HHmmssNoColon.format(new Date());
            }
            long nTime = yyyyMMddHHmmss.parse(currentTime).getTime() + count;

            date = new Date(nTime);

            return HHmmssNoColon.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return HHmmssNoColon.format(new Date());
        }

    }

    /**
     * 得到当前时间的时间
     *
     * @param date 当前时间 传new Date()
     * @return HHmmss
     */
    public static String getOnlytime(Date date) {
        return HHmmssNoColon.format(date);
    }

    /**
     * 得到日期
     *
     * @param date 当前时间 传new Date()
     * @return yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return yyyyMMdd.format(date);
    }

    /**
     * 得到当前时间的时间
     *
     * @return HH:mm:ss
     */
    public static String getTime() {
        return HHmmss.format(new Date());
    }

    /**
     * 获取当前的日期时间毫秒
     *
     * @return long
     */
    public static Long getCurrentMilliseconds() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * 日期格式化 yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String formatDate(String date) {
        // Parsing then formatting normalises the text, e.g. 2024-5-1 is parsed leniently and
        // returned as 2024-05-01; a parse failure returns null.
        Date d = null;
        try {
            d = yyyyMMdd.parse(date);
            return yyyyMMdd.format(d);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * DateFormat.format accepts a Number as epoch milliseconds, so the long is formatted directly
     * as yy/MM/dd.
     */
    public static String formatDate2(long date) {
        return yMd.format(date);
    }

    /**
     * Round-trips the string through the given pattern; null is returned when it does not parse.
     */
    public static String formatDate(SimpleDateFormat sdf, String date) {
        try {
            return sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在日期上增加天数
     *
     * @param dt  传date格式的时间
     * @param num 整数往后推,负数往前移动
     * @return
     */
    public static Date addDate(Date dt, int num) {
        // Adding to DAY_OF_MONTH carries over month and year boundaries, e.g. 31 January plus 1
        // gives 1 February.
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(dt);

        calendar.add(Calendar.DAY_OF_MONTH, num);

        return calendar.getTime();
    }

    /**
     * Underscore-separated timestamp such as 20240501_130509.
     */
    public static String getCurrentTimeForPicName() {
        Date date = new Date();
        return yyyyMMdd_HHmmss.format(date);
    }


    /**
     * Pads to two digits, e.g. 7 gives 07 and 12 stays 12.
     */
    public static String addZreoIfLessThanTen(int i) {
        String numStr;
        if (i < 10) {
            numStr = "0" + i;
        } else {
            numStr = "" + i;
        }
        return numStr;
    }

    /**
     * eg: yyyy-MM-dd HH:mm:ss 转成多少分钟前或者多少小时前
     *
     * @param dateStr 需要转化的时间
     * @return 完整的描述时间
     */
    public static String getStandardDate(String dateStr) {
        // Buckets the age of a yyyy-MM-dd HH:mm:ss time. Up to 600 s gives 刚刚, up to one hour
        // gives whole minutes (1530 s gives 25分钟前), up to one day gives whole hours. Anything
        // older, and any unparsable input, returns dateStr unchanged.
        Date d1;
        Date d2;
        try {
            d1 = yyyy_MM_dd_HHmmss.parse(dateStr);
            d2 = new Date();
            // 毫秒ms
            long diff = d2.getTime() - d1.getTime();
            // 获取与当前时间相比几秒前
            long curSeconds = diff / 1000;
            if (curSeconds <= 10 * 60) {
                return "刚刚";
            }
            if (curSeconds > 10 * 60 && curSeconds <= 60 * 60) {
                // 获取与当前时间相比多少分钟前
                long curMinutes = curSeconds / 60;
                return (int) Math.ceil(curMinutes) + "分钟前";
            }
            if (curSeconds > 60 * 60 && curSeconds <= 24 * 60 * 60) {
                // 获取与当前时间相比多少小时前
                long curHours = curSeconds / 60 / 60;
                return (int) Math.ceil(curHours) + "小时前";
            }
            return dateStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * Relative "last seen" text from epoch milliseconds. s is the age in minutes, m in hours and d
     * in days, each rounded up. For example, t = 90000 ms gives s = 2, m = 1 and d = 1, so the
     * result is 2分钟前到过. t = 1.5 days gives d = 2 and 2天前到过. Ages of more than two days fall
     * through to getTime(long) and are written as MM-dd HH:mm.
     */
    public static String getStandardDate2(long datel) {
        StringBuffer sb = new StringBuffer();

        long t = System.currentTimeMillis() - datel;
        long seconds = (long) Math.ceil(t / 1000);
        long minutes = t / 60;
        long s = (long) Math.ceil(minutes / 1000F);
        long m = (long) Math.ceil(minutes / 60 / 1000F);
        long d = (long) Math.ceil(t / 24 / 60 / 60 / 1000f);

        if (d - 2 > 0) {
            return getTime(datel);
        } else if (d - 1 > 0) {
            sb.append(d + "天");
        } else {
            if (m - 1 > 0) {
                if (m >= 24) {
                    sb.append("1天");
                } else {
                    sb.append(m + "小时");
                }

            } else {
                if (s - 1 > 0) {
                    if (s == 60)
                        sb.append("1小时");
                    else
                        sb.append(s + "分钟");
                } else {
                    sb.append("刚刚到过");
                }
            }
        }
        // Every branch except 刚刚到过 needs the 前到过 suffix appended.
        if (!"刚刚到过".equals(sb.toString())) {
            sb.append("前到过");
        }
        return sb.toString();
    }

    /**
     * Same bucketing as getStandardDate2 with shorter wording (前, 刚刚). For ages over two days, the
     * year is dropped only when it matches the current year.
     */
    public static String getDateFormat(long datel) {
        StringBuffer sb = new StringBuffer();

        long t = System.currentTimeMillis() - datel;
        long seconds = (long) Math.ceil(t / 1000);
        long minutes = t / 60;
        long s = (long) Math.ceil(minutes / 1000F);
        long m = (long) Math.ceil(minutes / 60 / 1000F);
        long d = (long) Math.ceil(t / 24 / 60 / 60 / 1000f);

        if (d - 2 > 0) {
            if (getYear(datel).equals(getYear(System.currentTimeMillis()))) {
                return getTime(datel);
            } else {
                return getTimeyyyy_MM_dd_HHmm(datel);
            }
        } else if (d - 1 > 0) {
            sb.append(d + "天");
        } else {
            if (m - 1 > 0) {
                if (m >= 24) {
                    sb.append("1天");
                } else {
                    sb.append(m + "小时");
                }

            } else {
                if (s - 1 > 0) {
                    if (s == 60)
                        sb.append("1小时");
                    else
                        sb.append(s + "分钟");
                } else {
                    sb.append("刚刚");
                }
            }
        }
        if (!"刚刚".equals(sb.toString())) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * 同一年返回 MM-dd HH:mm，否则返回 yyyy-MM-dd HH:mm
     *
     * @param datel
     * @return
     */
    public static String getFormatDate(long datel) {
        // Year equality is checked on the yyyy strings of both instants in the default time zone.
        if (getYear(datel).equals(getYear(System.currentTimeMillis()))) {
            return getTime(datel);
        } else {
            return getTimeyyyy_MM_dd_HHmm(datel);
        }
    }

    /**
     * 获取指定月份的最后一天
     *
     * @param monthInt
     */
    public static String getLastDayOfMonth(int year, int monthInt) {
        // The day is set to 1 before the month is changed, so a current date such as the 31st
        // cannot roll an earlier month into the next one. monthInt is 1-based, e.g. (2024, 2)
        // gives 2024-02-29.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthInt - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }


    /**
     * 通过年份,根据算法计算出第周的数量
     *
     * @param year
     * @return 限定返回值在[52,53]范围内
     */
    public static int getWeekNumByYear(final int year) {
        // A year has 53 weeks when Monday of week 53, under the full-week rule in
        // getYearWeekFirstDay, still falls inside that year; otherwise the lenient Calendar rolls
        // it into the next year and 52 is returned.
        int maxWeekNum = 52;
        int maxWeekNumext = 53;

        // Years outside 1900 to 9999 are rejected with a NullPointerException carrying a Chinese
        // message.
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        return getYearWeekFirstDay(year, maxWeekNumext).substring(0, 4).equals(
                year + "") ? maxWeekNumext : maxWeekNum;
    }

    /**
     * 获取星期的第一天
     *
     * @param year 年份
     * @param week 周
     * @return 得到周对应的日期 yyyy-MM-dd
     */
    public static String getYearWeekFirstDay(int year, int week) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        // Starts from the current instant, so fields that are not set here, such as the time of
        // day, come from now.
        Calendar cd = Calendar.getInstance();

        // 设置周一为一周的第一天
        cd.setFirstDayOfWeek(Calendar.MONDAY);

        // 设置周一
        cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // 第一周须有完整的7天
        cd.setMinimalDaysInFirstWeek(7);

        cd.set(Calendar.YEAR, year);
        // Week 1 is the first Monday-to-Sunday week lying entirely within the year, because of the
        // minimal-days setting of 7.
        cd.set(Calendar.WEEK_OF_YEAR, week);

        return getFormatDate(cd.getTime());
    }

    /**
     * 获取星期的最后一天
     *
     * @param year 年份
     * @param week 周
     * @return 得到周对应的日期 yyyy-MM-dd
     */
    public static String getYearWeekEndDay(int year, int week) {
        if (year < 1900 || year > 9999) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        // Mirrors getYearWeekFirstDay but pins the Sunday, which with Monday as first day is the
        // last day of the week.
        Calendar cd = Calendar.getInstance();

        // 设置周一为一周的第一天
        cd.setFirstDayOfWeek(Calendar.MONDAY);

        // 设置周日
        cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        // 第一周须有完整的7天
        cd.setMinimalDaysInFirstWeek(7);

        cd.set(Calendar.YEAR, year);
        cd.set(Calendar.WEEK_OF_YEAR, week);

        return getFormatDate(cd.getTime());

    }

    /**
     * 格式化输出date
     *
     * @param date 日期
     * @return 格式化日期字符串
     */
    public static String getFormatDate(Date date) {
        return yyyyMMdd.format(date);
    }

    /**
     * 格式化输出date
     *
     * @param date 日期
     * @return 格式化日期字符串
     */
    public static String getFormatDateFromDate(Date date) {
        return yyyyMMddHHmm.format(date);
    }

    /**
     * 数据比较判断大小
     * 格式 yyyy-MM-dd
     *
     * @param DATE1
     * @param DATE2
     * @return
     */
    public static int compare_date(String DATE1, String DATE2) {
        // Returns -2 when either input is empty; otherwise 1, -1 or 0. A parse failure also yields
        // 0.
        if (TextUtils.isEmpty(DATE1) || TextUtils.isEmpty(DATE2)) {
            return -2;
        }
        // Only the first 10 characters are kept, so a full timestamp such as 2024-05-01 12:00:00
        // is compared by its date alone.
        if (DATE1.length() > 10) {
            DATE1 = DATE1.substring(0, 10);
        }
        if (DATE2.length() > 10) {
            DATE2 = DATE2.substring(0, 10);
        }
        try {
            Date dt1 = yyyyMMdd.parse(DATE1);
            Date dt2 = yyyyMMdd.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    public static int getCalendarCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        // Fixes the zone at GMT+8, so near midnight on New Year's Eve the result can differ from
        // getCurrentYear on devices in other zones.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Formats as MM-dd HH:mm and omits the year; callers pick this branch for same-year times.
     */
    public static String getTime(long datel) {

        Date date = new Date();
        date.setTime(datel);
        return MMddHHmm.format(date);
    }

    public static String getTimeyyyy_MM_dd_HHmm(long datel) {

        Date date = new Date();
        date.setTime(datel);
        return yyyy_MM_dd_HHmm.format(date);
    }

    /**
     * 获取指定日期是星期几，解析失败时按当前日期计算
     *
     * @param datetime yyyy_MM_dd
     * @return
     */
    public static String dateToWeek(String datetime) {
        // If parsing fails, the calendar keeps the current date, so today's weekday is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            cal.setTime(formatter.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly, e.g. Monday gives 1 and 星期一.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 获取年
     *
     * @param milliseconds 毫秒
     * @return
     */
    public static String getYear(long milliseconds) {
        // Builds a new formatter on each call and formats the long as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(milliseconds);
    }

    /**
     * 获取日期
     *
     * @param milliseconds 毫秒
     * @return
     */
    public static String getDate(long milliseconds) {
        // The month is unpadded but the day is padded, e.g. 2024年5月01日.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月dd日");
        return sdf.format(milliseconds);
    }

    /**
     * 获取日期
     *
     * @param milliseconds 毫秒
     * @return
     */
    public static String getMonthAndDay(long milliseconds) {
        // Same padding as getDate(long), e.g. 5月01日.
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
        return sdf.format(milliseconds);
    }

    /**
     * 获取时间
     *
     * @param milliseconds 毫秒 HH:mm
     * @return
     */
    public static String getTimeFormat(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(milliseconds);
    }

    /**
     * 年月日全局
     */
    public interface OnSelectDateListener {
        /**
         * Callback that receives the chosen year, month and day as strings.
         */
        void onSelectDate(String year, String month, String day);
    }

    /**
     * 时
     */
    public interface OnSelectTimeListener {
        /**
         * Callback that receives the chosen hour and minute as strings.
         */
        void onSelectTime(String hour, String min);
    }
}
