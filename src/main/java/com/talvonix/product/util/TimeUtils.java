package com.talvonix.product.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class TimeUtils {
    /**
     * SimpleDateFormat is not thread-safe. These shared instances must not be used by several
     * threads at once.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_Time = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat DATE_YM = new SimpleDateFormat("yyyy-MM");

    private TimeUtils() {
        // Blocks instantiation, including through reflection.
        throw new AssertionError();
    }

    /**
     * long time to string
     *
     * @param timeInMillis
     * @param dateFormat
     * @return
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * long time to string, format is {@link #DEFAULT_DATE_FORMAT}
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * get current date, format is {@link #DATE_FORMAT_DATE}
     *
     * @return
     */
    public static String getStringTime() {
        return getTime(System.currentTimeMillis(), DATE_FORMAT_DATE);
    }

    /**
     * long time to string, format is {@link #DATE_FORMAT_DATE}
     *
     * @return
     */
    public static String getStringTime(long s) {
        return getTime(s, DATE_FORMAT_DATE);
    }

    /**
     * long time to string, format is {@link #DATE_YM}
     *
     * @return
     */
    public static String getTimes(long t) {
        return getTime(t, DATE_YM);
    }

    /**
     * get current time in milliseconds
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * get current time in string, format is {@link #DEFAULT_DATE_FORMAT}
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * get current time in string with the given format
     *
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 转换格式
     *
     * @return
     */
    public static String getStringFormat(String time) throws ParseException {
        // Parses an English month abbreviation with a 0-11 hour (KK) and an AM/PM marker, and
        // prints yyyy.MM.dd.
        SimpleDateFormat formatOld = new SimpleDateFormat("MMM dd,yyyy KK:mm:ss aa", Locale.ENGLISH);
        Date date = formatOld.parse(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
         return format.format(date);
    }

    /**
     * 转换格式
     *
     * @return
     */
    public static String getStringTime(String time) throws ParseException {
        // Input must match DEFAULT_DATE_FORMAT, or ParseException is thrown.
        Date date = DEFAULT_DATE_FORMAT.parse(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 秒转化为时分秒
     */
    public static String getTime(int second) {
        // Zero or negative gives the short "00:00" form, unlike the three-part results below.
        if (second <= 0) {
            return "00:00";
        }
        int minute = second / 60;//分钟
        if (minute < 60) {
            second = second % 60;//余秒
            // Example: 125 s gives minute 2, second 5, "00:02:05".
            return "00:" + unitFormat(minute) + ":" + unitFormat(second);
        } else {
            int hour = minute / 60;
            // Capped: 360000 s is 100 h, which gives "99:59:59".
            if (hour > 99)
                return "99:59:59";
            minute = minute % 60;//分钟
            // Example: 3725 s gives hour 1, minute 2, second 3725-3600-120=5, "01:02:05".
            second = second - hour * 3600 - minute * 60;//秒
            return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
    }

    /**
     * int转String
     *
     * @param i
     * @return
     */
    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0-9 are padded. Negatives and values of 10 or more print as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Date转String
     * @param date
     * @return
     */
    public static String getCurrentDate(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(date);
    }

    /**
     * int转换成00:00:00 形式
     * @param duration
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(int duration) {
        // Input is milliseconds. 65000 gives "01:05". 3725000 gives " 1:02:05", since %2d pads
        // with a space.
        duration = duration / 1000;
        int ss = duration % 60;
        duration = duration / 60;
        int mm = duration % 60;
        int hh = duration / 60;
        if (hh != 0) {
            return String.format("%2d:%02d:%02d", hh, mm, ss);
        }
        return String.format("%02d:%02d", mm, ss);
    }

}
