/*
 * Formats times for display. Two methods turn "yyyy-MM-dd HH:mm:ss" text into relative Chinese
 * labels based on the seconds elapsed. Others format millisecond strings, give the current time as
 * text, and turn a seconds count into mm:ss. Every method builds its own SimpleDateFormat, because
 * that class is not thread-safe. Text that fails to parse comes back unchanged, while the
 * millisecond formatters return "" for it.
 */
package ai.talbevan.ttcloud.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具类
 */
public class TimeUtil {
    public static String getNiceDate(String ss2) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            Date olddate = format.parse(ss2);
            long old = olddate.getTime();
            long time = System.currentTimeMillis();
            // Whole seconds since the parsed time; a time in the future gives a negative value and
            // falls into the first branch, "刚刚".
            long cha_s = (time - old) / 1000;
            if (cha_s < 10) {
                ss2 = "刚刚";
            } else if (cha_s >= 10 && cha_s < 60) {
                ss2 = "一分钟之内";
            } else if (cha_s >= 60 && cha_s < 3600) {
                ss2 = "一小时之内";
            } else if (cha_s >= 3600 && cha_s < 24 * 3600) {
                ss2 = "今天";
            } else {
                // From one day old on, shows month, day and time without the year by passing the
                // epoch milliseconds as a string to getStrTimeMMDD.
                ss2 = getStrTimeMMDD(old + "");
            }
        } catch (ParseException e) {
            LogUtil.e("--------友好时间展示错误------");
            e.printStackTrace();
        }
        // When parsing fails, ss2 was never reassigned, so the caller gets its own input back.
        return ss2;
    }

    public static String getNiceDateFeed(String ss2) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        try {
            Date olddate = format.parse(ss2);
            String oldtime = dateformat.format(olddate);
            long old = olddate.getTime();
            long time = System.currentTimeMillis();
            long cha_s = (time - old) / 1000;
            // Whole days, truncated: 200000 seconds gives 200000 / 86400 = 2, shown as "2天前" by
            // the one-to-six-day branch.
            long cha_d = cha_s / 60 / 60 / 24;
            if (cha_s < 10) {
                ss2 = "刚刚";
            } else if (cha_s >= 10 && cha_s < 60) {
                ss2 = "一分钟之内";
            } else if (cha_s >= 60 && cha_s < 3600) {
                ss2 = "一小时之内";
            } else if (cha_s >= 3600 && cha_s < 24 * 3600) {
                ss2 = "今天";
            } else if (cha_s >= 24 * 3600 && cha_s < 24 * 3600 * 7) {
                ss2 = cha_d + "天前";
            } else {
                // From seven days on, shows the full date with the year in the yyyy年MM月dd日
                // pattern.
                ss2 = oldtime;
            }
        } catch (ParseException e) {
            LogUtil.e("--------友好时间展示错误------");
            e.printStackTrace();
        }
        return ss2;
    }

    /***
     * 把毫秒转化成日期（MM-dd HH:mm）
     *
     * @param millSec
     *            (毫秒数)
     * @return
     */
    public static String getStrTimeMMDD(String millSec) {
        SimpleDateFormat sdf = null;
        String date = "";
        try {
            sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // Long.valueOf throws NumberFormatException for non-numeric text; the catch below
            // leaves date as "".
            date = sdf.format(Long.valueOf(millSec));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getStrTime(String millSec) {
        SimpleDateFormat sdf = null;
        String date = "";
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Same as getStrTimeMMDD but with the full date and seconds, so it can turn the output
            // of getTime back into readable text.
            date = sdf.format(Long.valueOf(millSec));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 当前时间
     *
     * @return
     */
    public static String getTimestamp() {
        // Local time in the device time zone; HttpParamsManager.getValueDt returns this value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 当前天
     *
     * @return
     */
    public static String getTimes() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * 获取时间戳
     *
     * @return
     */
    public static String getTime() {
        Date date = new Date();
        long nowdate = date.getTime();
        // Epoch milliseconds as text, the form getStrTime and getStrTimeMMDD expect.
        return String.valueOf(nowdate);
    }

    public static String timeParse(String duration) {
        String time = "";

        try {
            // The parsed value is treated as seconds: the remainder by 60 is the seconds field and
            // the quotient the minutes, so 125 gives "02:05". Minutes are not wrapped into hours,
            // so 3725 gives "62:05".
            long minute = Long.valueOf(duration);

            long second = minute % 60;
            minute /= 60;
            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";
            if (second < 10) {
                time += "0";
            }
            time += second;

        } catch (Exception e) {

        }

        return time;
    }
}
