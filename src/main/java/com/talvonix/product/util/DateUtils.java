/*
 * Parses timestamp strings in a few fixed layouts (T-separated with an optional Z,
 * space-separated, or date-only) and then reformats them, converts them to java.sql.Timestamp, or
 * turns the gap to the current clock into Chinese relative labels. The parse-and-reformat helpers
 * getFormatTime and getFormatTime3 support the relative-time entry points. transRelativeTime goes
 * through compressData, and the Xz variants go through compressDataXz and its siblings.
 * format(Date) has its own threshold ladder built on the toSeconds…toYears chain. No state is
 * shared: every method builds its own SimpleDateFormat, which matters because that class is not
 * thread-safe. Most parse failures are printed and reported as null or an empty string;
 * dateArithmetic is the only method that lets ParseException reach the caller.
 */
package com.talvonix.product.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期时间工具类
 */
public class DateUtils {

    /**
     * Fallback pattern, with milliseconds, that str2Date and strToStrByFormat use when the caller
     * passes a null or empty format.
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm";

    private static final String DISPLAY_FORMAT2 = "yyyy-MM-dd";

    /**
     * Public month-day and hour-minute pattern, the same layout the one-argument getFormatTime
     * produces.
     */
    public static final String DISPLAY_FORMAT_MMDDHHMM = "MM-dd HH:mm";

    /** 一秒前 */
    private static final String ONE_SECOND_AGO = "秒前";
    /** 一分钟前 */
    private static final String ONE_MINUTE_AGO = "分钟前";
    /** 一小时前 */
    private static final String ONE_HOUR_AGO = "小时前";
    /** 一天前 */
    private static final String ONE_DAY_AGO = "天前";
    /** 一月前 */
    private static final String ONE_MONTH_AGO = "月前";
    /** 一年前 */
    private static final String ONE_YEAR_AGO = "年前";

    /** 一分钟的毫秒值，用于判断 */
    private static final long ONE_MINUTE = 60 * 1000L;
    /** 一小时的毫秒值，用于判断 */
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    /** 一天的毫秒值，用于判断 */
    private static final long ONE_DAY = 24 * ONE_HOUR;
    /** 一周的毫秒值，用于判断 */
    private static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * 返回友好时间格式
     * 
     * @param sTime
     *            时间字符串
     * @return 将时间转为字符串
     */
    public static String getFormatTime(String sTime){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // Every Z is removed before parsing, so a trailing UTC marker is dropped and the
            // remaining wall-clock time is read in the JVM default time zone. A null sTime throws
            // NullPointerException from replace instead of returning null.
            date = format.parse(sTime.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date is still null only when parsing failed, and then null is returned. On success the
        // year and seconds are dropped, leaving month-day and hour-minute.
        if(date != null){
            format = new SimpleDateFormat("MM-dd HH:mm");
            return format.format(date);
        }
        return null;
    }

    /**
     * 返回友好时间格式
     *
     * @param sTime
     *            时间字符串
     * @return 将时间转为字符串
     */
    public static String getFormatTime2(String sTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // There are three distinct outcomes: empty input returns an empty string, unparsable input
        // falls through to null, and parsed input is reprinted as the date, a spaced pipe, then
        // hours and minutes.
        if(!StringUtils.isEmpty(sTime)){
        Date date = null;
        try {
            date = format.parse(sTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(date != null){
            format = new SimpleDateFormat("yyyy-MM-dd | HH:mm");
            return format.format(date);
        }
            }else {
                  return "";
            }
        return null;
    }

    /**
     * 返回友好时间格式
     *
     * @param sTime
     *            时间字符串
     * @return 将时间转为字符串
     */
    public static String getFormatTime3(String sTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Has the same three outcomes as getFormatTime2 (empty string, null, formatted text), but
        // the output keeps seconds and has no spaces around the pipe.
        if(!StringUtils.isEmpty(sTime)){
            Date date = null;
            try {
                date = format.parse(sTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(date != null){
                format = new SimpleDateFormat("yyyy-MM-dd|HH:mm:ss");
                return format.format(date);
            }
        }else {
            return "";
        }
        return null;
    }
    /**
     * 返回友好时间格式
     *
     * @param sTime
     *            时间字符串
     * @return 将时间转为字符串
     */
    public static String getFormatTime(String sTime,String formatTimes){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(sTime.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date != null){
            // Parsing works as in the one-argument getFormatTime, and only the output pattern
            // comes from the caller. transRelativeTime passes yyyy-MM-dd HH:mm:ss, which turns the
            // T-separated form into a space-separated one.
            format = new SimpleDateFormat(formatTimes);
            return format.format(date);
        }
        return null;
    }
    /**
     * 返回友好时间格式
     *
     * @param sTime
     *            时间字符串
     * @return 将时间转为字符串
     */
    public static String getFormatTime3(String sTime,String formatTimes){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(sTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The input must be space-separated with seconds. When formatTimes is that same pattern,
        // as transRelativeTime passes, the call just reprints the text through the parsed Date.
        if(date != null){
            format = new SimpleDateFormat(formatTimes);
            return format.format(date);
        }
        return null;
    }
    /**
     * 字符串转换成Timestamp
     */
    public static Timestamp str2Timestamp(String str, String formatStr) {
        // str2Date returns null for blank or unparsable text, and this line then throws
        // NullPointerException. Callers must pass text that parses with formatStr, or with the
        // millisecond default when formatStr is empty.
        Date date = str2Date(str, formatStr);
        return new Timestamp(date.getTime());
    }

    /**
     * 计算两个java.sql.Timestamp类型时间的时间差,返回以小时为单位.
     */
    public static int subTimeStamp2Hour(Timestamp nowDate, Timestamp strDate) {
        int minute = subTimeStamp2Minute(nowDate, strDate);
        // The result is in hours. Integer division truncates toward zero, so 119 minutes gives 1.
        return minute / 60;
    }

    /**
     * 计算两个java.sql.Timestamp类型时间的时间差,返回以分钟为单位.
     */
    public static int subTimeStamp2Minute(Timestamp nowDate, Timestamp strDate) {
        // The result is strDate minus nowDate, so the later time must be the second argument to
        // get a positive value. The millisecond gap is truncated toward zero before the int cast;
        // for example, 179000 ms gives 2.
        return (int) ((strDate.getTime() - nowDate.getTime()) / (60 * 1000));
    }

    /**
     * 计算两个java.sql.Timestamp类型时间的时间差,返回以秒为单位.
     */
    public static int subTimeStamp2Second(Timestamp nowDate, Timestamp strDate) {
        int minute = subTimeStamp2Minute(nowDate, strDate);
        // The value is built from whole minutes, so sub-minute parts are lost: a 179-second gap
        // gives 2 minutes and returns 120.
        return minute * 60;
    }

    /**
     * 字符串转换成Timestamp
     */
    public static Timestamp string2Timestamp(String sTime){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(sTime.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parses like getFormatTime, then goes through a yyyy-MM-dd HH:mm:ss string because
        // Timestamp.valueOf accepts that layout. Unparsable input yields null.
        if(date != null){
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return Timestamp.valueOf(format.format(date));
        }
        return null;
    }

    /**
     * 返回给定时间距现在的相对时间，超过一天则返回格式化后的时间.
     */
    public static String getTime(String sTime){
        // time holds the MM-dd HH:mm rendering and is the result whenever no relative label
        // applies, including null when sTime cannot be parsed.
        String time = getFormatTime(sTime);
        Timestamp now = new Timestamp(System.currentTimeMillis());//获取系统当前时间
        String returnTime = time;
        Timestamp d2 = string2Timestamp(sTime);
        if(d2 != null){

            // The arguments are passed as (past, now), so positive values mean sTime is in the
            // past, and days is reused for each unit. Seconds, minutes and hours are tried in
            // order, and the first value that is positive and under its unit limit sets the label.
            // Example: 90 minutes ago gives 5400 seconds, then 90 minutes, both too large, then 1
            // hour, so the result is 1小时前.
            int days = subTimeStamp2Second(d2,now);
            if(days<60&&days >0){
                returnTime = days+"秒前";
            }else{
                days = subTimeStamp2Minute(d2,now);
                if(days<60&&days > 0){
                    returnTime = days+"分钟前";
                }else{
                    days = subTimeStamp2Hour(d2,now);
                    if(days<24&&days > 0){
                        returnTime = days+"小时前";
                    }
                }
            }
        }
        return returnTime;
    }

    /**
     * 字符串转换成日期
     * 
     * @param str 需要转换的字符串
     * @param format 日期格式
     * @return date 返回转换后的日期
     */
    public static Date str2Date(String str, String format) {
        // Text the isBlank check rejects returns null before the pattern is used. An unparsable
        // string is only printed, so null also comes back then, and callers must check for it.
        if (com.galvovex.mobile.common.StringUtils.isBlank(str)) {
            return null;
        }
        if (null == format || "".equals(format)) {
            format = DEFAULT_FORMAT;
        }
        // SimpleDateFormat is lenient by default, so out-of-range fields such as minute 61 roll
        // into the next hour instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 将日期字符串按日期格式解析后再按同一格式输出
     * 
     * @param strSource 需要转换的日期字符串
     * @param format 日期格式
     * @return
     */
    public static String strToStrByFormat(String strSource, String format) {
        if (null == format || "".equals(format)) {
            format = DEFAULT_FORMAT;
        }
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A null from str2Date makes format throw. That exception, like the
            // IllegalArgumentException from a bad pattern, is caught and becomes an empty string.
            // On success the same instant is reprinted in the same pattern.
            str = sdf.format(str2Date(strSource, format));
        } catch (Exception e) {
            e.getMessage();
            str = "";
        }
        return str;
    }

    /**
     * <br>
     * 功能简述:将时间差压缩成字符串 1.一天以内的以小时或分钟或秒为单位 2.超过一天的以天为单位
     * 
     * @param now 当前时间
     * @param then 给定时间
     * @return
     */
    public static String compressData(long now, long then) {

        // This prefix text is returned unchanged when either argument is zero.
        String val = "正在";

        if (0 != now && 0 != then) {

            // elapse is whole seconds, truncated toward zero, and each nested step divides again
            // only once the value reaches 60, 60, then 24. Example: 7,500,000 ms is 7500 s, then
            // 125 min, then 2 h, giving "2 小时前".
            long elapse = (now - then) / 1000L;

            if (elapse >= 60) {

                elapse = elapse / 60L;

                if (elapse >= 60) {

                    elapse = elapse / 60L;

                    if (elapse >= 24) {

                        elapse = elapse / 24L;

                        // At this depth elapse is at least one day. The zero guard takes effect in
                        // the seconds branch, where a gap under one second becomes "1 秒钟前".
                        val = String.valueOf(0 == elapse ? 1 : elapse) + " 天前";
                    } else {

                        val = String.valueOf(0 == elapse ? 1 : elapse) + " 小时前";
                    }
                } else {

                    val = String.valueOf(0 == elapse ? 1 : elapse) + " 分钟前";
                }
            } else {

                val = String.valueOf(0 == elapse ? 1 : elapse) + " 秒钟前";
            }
        }

        // A "then" more than a second in the future gives negative seconds. These land in the
        // seconds branch with a leading minus sign and are reported as 刚刚; for example, -5
        // seconds.
        if (val.startsWith("-")) {
            return "刚刚";
        }

        return val;

    }

    public static String compressDataXz(long now,Date d) {
        // d must be non-null. Under an hour the label is in whole minutes, so anything under 60
        // seconds reads 0分钟前. Under a day it is whole hours, for example 5400 s gives 1小时前. Beyond
        // a day the full date-time is shown.
        long then =d.getTime();
        long elapse;
        if (0 != now && 0 != then) {
            elapse = (now - then) / 1000L;
            if (elapse < 60*60) {
                return elapse/60+"分钟前";
            }else if(elapse < 60*60*24){
                return elapse/60/60+"小时前";
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return sdf.format(d);
            }
        }
        else{
            return "";
        }
    }
    public static String compressDataXz2(long now,Date d) {
        // Uses the same ladder as compressDataXz; only the layout beyond a day differs, with a
        // pipe between date and time.
        long then =d.getTime();
        long elapse;
        if (0 != now && 0 != then) {
            elapse = (now - then) / 1000L;
            if (elapse < 60*60) {
                return elapse/60+"分钟前";
            }else if(elapse < 60*60*24){
                return elapse/60/60+"小时前";
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd|HH:mm:ss");
                return sdf.format(d);
            }
        }
        else{
            return "";
        }
    }

    public static String compressDataXzShort(long now,Date d) {
        // Uses the same ladder again, but beyond a day only the date is shown.
        long then =d.getTime();
        long elapse;
        if (0 != now && 0 != then) {
            elapse = (now - then) / 1000L;
            if (elapse < 60*60) {
                return elapse/60+"分钟前";
            }else if(elapse < 60*60*24){
                return elapse/60/60+"小时前";
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.format(d);
            }
        }
        else{
            return "";
        }
    }
    /**
     * 计算出给定的时间距现在的时间差 返回格式如：3秒前 40分钟前 3小时前 3天前 3月前 3年前
     * 
     * @param date 给定的时间
     * @return
     */
    public static String format(Date date) {
        // delta is now minus date in milliseconds, so a future date is negative, falls into the
        // first branch and shows as 1秒前 through the guard.
        long delta = new Date().getTime() - date.getTime();
        String a = null;
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            a = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            a = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            a = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48L * ONE_HOUR) {
            // Any gap from 24 up to 48 hours is labelled 昨天, whatever the calendar day.
            a = "昨天";
        } else if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            a = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 12L * 4L * ONE_WEEK) {
            long months = toMonths(delta);
            a = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            a = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }

        if (a.startsWith("-")) {
            return "刚刚";
        }

        return a;
    }

    /**
     * format(Date) uses this chain, where each helper divides the previous unit with truncation.
     * toMonths therefore counts 30-day blocks and toYears counts 360-day blocks.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /** 转相对时间 */
    public static String transRelativeTime(String addtime) {
        String relativeTime = "";
        // format matches a literal trailing Z and still reads the time in the default time zone,
        // while format1 covers the space-separated form. The contains-T and endsWith-Z test
        // chooses between them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!com.galvovex.mobile.common.StringUtils.isBlank(addtime)) {
            Date date;
            try {
                if (addtime.contains("T") && addtime.endsWith("Z")) {
                    date = format.parse(addtime);
                }else {
                    date = format1.parse(addtime);
                }
                relativeTime = compressData(new Date().getTime(), date.getTime());
                // The day parsing relies on compressData writing a count, a space, then the
                // suffix: the text before 天 is trimmed and parsed. Two or more days are replaced
                // by the absolute yyyy-MM-dd HH:mm:ss time, so 1 天前 is the only relative day label
                // kept. Example: 50 hours gives 2 days, so the absolute time is returned.
                if(relativeTime != null && relativeTime.contains("天前")) {
                    int day = Integer.parseInt(String.valueOf(relativeTime.substring(0, relativeTime.indexOf("天"))).trim());
                    if(day >= 2) {
                        if (addtime.contains("T") && addtime.endsWith("Z")) {
                            relativeTime = getFormatTime(addtime, "yyyy-MM-dd HH:mm:ss");
                        }else{
                            relativeTime = getFormatTime3(addtime, "yyyy-MM-dd HH:mm:ss");
                        }
                    }
                }
            } catch (ParseException e) {
                // On a parse failure relativeTime is still the empty string.
                e.printStackTrace();
            }
        }
        return relativeTime;
    }

    /** 转相对时间 */
    public static String transRelativeTime2(String addtime) {
        String relativeTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!com.galvovex.mobile.common.StringUtils.isBlank(addtime)) {
            try {
                // 仅用于校验格式，格式不符时抛出ParseException
                if (addtime.contains("T") && addtime.endsWith("Z")) {
                    format.parse(addtime);
                }else {
                    format1.parse(addtime);
                }
                // No relative label is produced here: a valid input is returned as its absolute
                // yyyy-MM-dd HH:mm:ss text.
                if (addtime.contains("T") && addtime.endsWith("Z")) {
                    relativeTime = getFormatTime(addtime, "yyyy-MM-dd HH:mm:ss");
                }else{
                    relativeTime = getFormatTime3(addtime, "yyyy-MM-dd HH:mm:ss");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return relativeTime;
    }
    public static String transRelativeTimeXz(String addtime) {
        String relativeTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!com.galvovex.mobile.common.StringUtils.isBlank(addtime)) {
            Date date;
            try {
                // Only the space-separated layout with seconds is accepted, and a parse failure
                // leaves the empty string.
                date = format.parse(addtime);
                relativeTime = compressDataXz(new Date().getTime(), date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return relativeTime;
    }
    public static String transRelativeTimeXz2(String addtime) {
        String relativeTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!com.galvovex.mobile.common.StringUtils.isBlank(addtime)) {
            Date date;
            try {
                date = format.parse(addtime);
                // Works like transRelativeTimeXz but uses the pipe layout for times older than a
                // day.
                relativeTime = compressDataXz2(new Date().getTime(), date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return relativeTime;
    }

    public static String transRelativeTimeXzShort(String addtime) {
        String relativeTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (!com.galvovex.mobile.common.StringUtils.isBlank(addtime)) {
            Date date;
            try {
                // Date-only input parses to local midnight, so the gap runs from the start of that
                // day: at 15:00 on the same date the result is 15小时前.
                date = format.parse(addtime);
                relativeTime = compressDataXzShort(new Date().getTime(), date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return relativeTime;
    }

    /**
     * 将长时间格式转换为time
     * 
     * @param times
     * @param format
     * @return
     */
    public static String transLongToString(long times, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // times is epoch milliseconds, printed in the JVM default time zone; getDisplayTime uses
        // this with a minute-precision pattern.
        return sf.format(new Date(times));
    }

    public static String getDisplayTime(long times){
       return  transLongToString(times,"yyyy-MM-dd HH:mm");
    }

    public static String getDisplayTime2(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(date);
    }

    public static String dateArithmetic(String date, String dateFormat, int amount,int field) throws ParseException {
        SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
        // The same pattern both parses and prints, so the output keeps the input's layout. field
        // is a Calendar constant and amount may be negative, and overflow carries into larger
        // fields. Adding months to day 31 clamps to the last day of a shorter month. Unparsable
        // input throws ParseException to the caller.
        Date date1 = sf.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        calendar.add(field, amount);
        return sf.format(calendar.getTime());
    }

    public static String getVideoDisplayDuration(int duration){
        // duration is in seconds: 3725 gives hour 1, minute 2 and second 5, printed as 01:02:05.
        // Each part gets one leading zero only below 10, so 100 or more hours print with three
        // digits.
        int hour = (duration)/3600;
        int minute = (duration % 3600)/60;
        int second = duration % 60;
        StringBuffer durationDisplay = new StringBuffer();
        if (hour <10){
            durationDisplay.append(0);
        }
        durationDisplay.append(hour);
        durationDisplay.append(":");

        if (minute <10){
            durationDisplay.append(0);
        }
        durationDisplay.append(minute);
        durationDisplay.append(":");

        if (second <10){
            durationDisplay.append(0);
        }

        durationDisplay.append(second);
        return durationDisplay.toString();
    }

    public static String getNLaterDateTimeString(int type, int value){
        Date today = new Date();
        Calendar nextDayCalendar = new GregorianCalendar();
        nextDayCalendar.setTime(today);
        // type is a Calendar field constant and value the amount added to the current moment,
        // negative for the past. The result uses the yyyy-MM-dd HH:mm:ss layout.
        nextDayCalendar.add(type, value);
        return CalendarToString(nextDayCalendar);
    }


    public static String CalendarToString(Calendar calendar) {
        // The cast throws ClassCastException for any Calendar that is not a GregorianCalendar;
        // getNLaterDateTimeString passes a GregorianCalendar.
        GregorianCalendar cal = (GregorianCalendar) calendar;

        return DateToString(cal.getTime());
    }

    public static String DateToString(Date date_time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(date_time);
    }

    public static String DateToString2(Date date_time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Prints the same pattern as DateToString.
        return formatter.format(date_time);
    }
}
