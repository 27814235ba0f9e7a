/*
 * Turns server timestamps of the form yyyy-MM-dd HH:mm:ss into epoch millis and into display
 * strings, including Korean labels for days, hours or minutes elapsed. Elapsed-time methods
 * measure against getHanoverTime, which uses a date string from SessionState when one is set and
 * the device clock otherwise. Parse failures are logged and fall back to 0, the input text or ""
 * rather than throwing. Patterns parse in the device's default time zone.
 */
package com.kakao.music.util;

import android.text.TextUtils;

import app.navigation.Logger2;
import app.navigation.SessionState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * Count and unit pair returned by getOnairTimeAt; a count of 0 goes with the unit "방금".
     */
    public static class ElapsedTime {
        public final int count;
        public final String unit;

        public ElapsedTime(int count, String unit) {
            this.count = count;
            this.unit = unit;
        }

        public String getTime() {
            return String.valueOf(count);
        }

        public String getTimeUnit() {
            return unit;
        }
    }

    private static final SimpleDateFormat[] positions = {
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA),
            new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA) };

    public static final String FULL_FORMAT = "yyyy년 M월 d일";

    public static enum DateStyle {
        DEFAULT, VISIT
    }

    private static StringBuilder mFormatBuilder = new StringBuilder();
    private static Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public static String DATE_FORMAT_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Labels the whole seconds between getHanoverTime and timemillis. More than 7 days shows the
     * date in format; 1 to 7 days shows "N일 전"; 1 to 23 hours shows "N시간 전"; 2 to 59 minutes shows
     * "N분 전"; anything else shows "방금".
     */
    public static String formatRelativeTime(long timemillis, String format,
                                             DateStyle style) {

        //현재 시간
        long now = getHanoverTime();
        //과거 시간
        long tempTime = timemillis;
        //거리 시간 구하기
        int time = (int) ((now - tempTime) / 1000);
        // Example: 90061 seconds gives mim 1, hou 25, hou24 1 and day 1, so the label is "1일 전".
        int mim = time / 60 % 60;
        int hou = time / 3600;
        int hou24 = hou % 24;
        int day = hou / 24;

        String result = "";

        // VISIT has no break after its day check, so under one day it falls through into DEFAULT;
        // both styles give the same labels.
        switch (style) {
            case VISIT:
                if (day > 0) {
                    if (day <= 7) {
                        result = day + "일 전";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        result = sdf.format(new Date(timemillis));
                    }
                    return result;
                }
            case DEFAULT:

                if (day > 0) {
                    if (day <= 7) {
                        result = day + "일 전";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        result = sdf.format(new Date(timemillis));
                    }
                    return result;
                }

                // With day at 0, hou is already below 24 and equals hou24, so any whole hour shows
                // hours.
                if (hou24 > 0) {
                    if ((hou > 0) && (hou < 24)) {
                        result = hou24 + "시간 전";
                        break;
                    }

                }
                //hour < 24
                //59분까지
                if (mim > 1) {
                    // Reached only under one hour. mim 1 or less goes to the else branch,
                    // including negative values from future times, so 119 seconds shows "방금".
                    result = mim + "분 전";
                    break;
                }
                //2분 미만
                else {
                    result = "방금";
                    break;
                }
        }

        return result;
    }

    private DateUtils() {
    }

    /**
     * 년도시간 데이트타임
     * 변환
     */
    public static String getTimestampToDate(long timestamp) {
        try {
            String situationtime = "yyyy-MM-dd HH:mm:ss";

            // Formats in the device's default time zone, and the output has no zone marker.
            SimpleDateFormat sdf = new SimpleDateFormat(situationtime, Locale.KOREA);
            Date mDate = new Date(timestamp);
            String result = sdf.format(mDate);

            return result;
        } catch (Exception e) {
            Logger2.e(e);
        }
        return "";
    }

    /**
     * 시간으로 타임스탬프
     * 변환
     */
    public static String getTimestampToHour(long timestamp) {
        try {

            String situationtime = "HH:mm";

            SimpleDateFormat sdf = new SimpleDateFormat(situationtime, Locale.KOREA);
            Date mDate = new Date(timestamp);
            String result = sdf.format(mDate);

            return result;
        } catch (Exception e) {
            Logger2.e(e);
        }
        return "";
    }

    /**
     * Malformed or null text returns 0, so callers treat it as the epoch and elapsed-time methods
     * report a very large age.
     */
    public static long getDeviceTimeDefault(String time) {
        SimpleDateFormat dayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date date = null;
        try {
            date = dayTime.parse(time);
        } catch (ParseException e) {
            Logger2.d(null, e);
            return 0;
        } catch (NullPointerException e) {
            Logger2.d(null, e);
            return 0;
        }
        return date.getTime();
    }

    /**
     * Gives today at hour:minute but keeps the current seconds and milliseconds, because only
     * those two fields are set.
     */
    public static long getTimeMillis(int hour, int minute) {
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal.getTimeInMillis();
    }

    /**
     * An unparsable session date returns 0. Every elapsed time measured from that "now" is then
     * negative, which shows as "방금" or false.
     */
    public static long getHanoverTime() {
        if (TextUtils.isEmpty(SessionState.getInstance().getHanoverDate())) {
            return System.currentTimeMillis();
        }
        SimpleDateFormat dayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date date = null;
        try {
            date = dayTime.parse(SessionState.getInstance().getHanoverDate());
        } catch (ParseException e) {
            Logger2.d(null, e);
            return 0;
        } catch (NullPointerException e) {
            Logger2.d(null, e);
            return 0;
        }
        return date.getTime();
    }

    public static String getTime(long timestamp, String format) {
        Date mDate = new Date(timestamp);

        // Uses the device's default locale, unlike the patterns here that set Locale.KOREA.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String result = sdf.format(mDate);

        return result;
    }

    /**
     * 두 날짜간에 날짜수
     */
    public static int dateDiff(String time) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
            // Both dates are parsed with the same day-only pattern, so the time of day drops out
            // and only whole days remain.
            Date joindate = fmt.parse(time);
            long now = 0;
            now = fmt.parse(DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd")).getTime();

            long dDay = joindate.getTime();
            long dayCount = (now - dDay) / 1000;
            // Example: a date two days before today gives 172800 seconds, which is 2 days. Any
            // parse failure returns 0.
            int day = (int) dayCount / (3600 * 24);

            return day;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 24시간 기준인지 알아내기
     */
    public static boolean isOver24Hour(String time) {
        // Empty text counts as more than 24 hours. Otherwise the result is true once 86400 seconds
        // have passed; future times give negative days and false.
        if(TextUtils.isEmpty(time)) {
            return true;
        }

        long deviceTime = DateUtils.getDeviceTimeDefault(time);
        //현재 시간
        long now = DateUtils.getHanoverTime();

        //거리 시간 구하기
        int time2 = (int) ((now - deviceTime) / 1000);
        int hou = time2 / 3600;
        int day = hou / 24;
        return day > 0;
    }

    /**
     * @param time 기준 시각
     * @return 경과한 일 수
     */
    public static int isOverDays(String time) {
        // Same arithmetic as isOver24Hour, but it returns the day count, or 0 for empty text. For
        // example, 200000 seconds gives hou 55 and 2 days.
        if(TextUtils.isEmpty(time)) {
            return 0;
        }

        long deviceTime = DateUtils.getDeviceTimeDefault(time);
        //현재 시간
        long now = DateUtils.getHanoverTime();

        //거리 시간 구하기
        int time2 = (int) ((now - deviceTime) / 1000);
        int hou = time2 / 3600;
        int day = hou / 24;
        return day;
    }

    /**
     * Like the DEFAULT path of formatRelativeTime, but it never shows a date, returns count and
     * unit separately, and a single minute already counts. Examples: 3700 seconds gives (1, "시간전")
     * and 59 seconds gives (0, "방금"). A null or malformed time parses to 0, so the result is a
     * very large day count.
     */
    public static ElapsedTime getOnairTimeAt(String time) {

        long deviceTime = DateUtils.getDeviceTimeDefault(time);
        //현재 시간
        long now = DateUtils.getHanoverTime();

        //거리 시간 구하기
        int time2 = (int) ((now - deviceTime) / 1000);
        int mim = time2 / 60 % 60;
        int hou = time2 / 3600;
        int hou24 = hou % 24;
        int day = hou / 24;

        if (day > 0) {
            return new ElapsedTime(day, "일 전");
        } else if (hou24 > 0) {
            if ((hou > 0) && (hou < 24)) {
                return new ElapsedTime(hou24, "시간전");
            }
        }

        //hour < 24
        //59분까지
        if (mim > 0) {
            return new ElapsedTime(mim, "분전");
        }
        //1분 미만
        else {
            return new ElapsedTime(0, "방금");
        }
    }

    /** yyyy-MM-dd HH:mm:ss 포맷을 "HH:mm" 로 바꿈 */
    public static String convertCharteDate(final String date) {
        if(TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date d;
        try {
            // parse only needs the start of the text to match the pattern, so trailing text such
            // as milliseconds is ignored. If the start does not match, the original string is
            // returned unchanged.
            d = df.parse(date);
            SimpleDateFormat dfNow = new SimpleDateFormat("HH:mm");
            return dfNow.format(d);
        } catch (ParseException e) {
            Logger2.d(null, e);
            return date;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 포맷을 "yyyy년  M월 d일 HH:mm" 로 바꿈
     */
    public static String convertProductEndAtDate(final String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date d;
        try {
            d = df.parse(date);
            // Same parsing and fallback as convertCharteDate, but the output keeps the year,
            // month, day and time.
            SimpleDateFormat dfNow = new SimpleDateFormat("yyyy년 M월 d일 HH:mm");
            return dfNow.format(d);
        } catch (ParseException e) {
            Logger2.d(null, e);
            return date;
        }
    }


    /**
     * yyyy-MM-dd HH:mm:ss 포맷을 "yyyy.MM.dd" 로 바꿈
     */
    public static String convertProductHistoryDate(final String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date d;
        try {
            d = df.parse(date);
            // Same parsing and fallback as convertCharteDate, but the output keeps only the date,
            // with dots.
            SimpleDateFormat dfNow = new SimpleDateFormat("yyyy.MM.dd");
            return dfNow.format(d);
        } catch (ParseException e) {
            Logger2.d(null, e);
            return date;
        }
    }

    /**
     * 릴리즈 데이트 텍스트로 변환기.
     */
    public static String convertReleaseDate(final String date) {

        if(TextUtils.isEmpty(date)) {
            return "";
        }

        SimpleDateFormat df;
        SimpleDateFormat dfNow;

        // Dots and slashes are removed first, and the remaining length picks the pattern.
        // yyyy.MM.dd becomes 8 characters and matches yyyyMMdd, while yyyy-MM-dd keeps its hyphens
        // and stays at 10 characters. Any other length is parsed as yyyy.
        String tempDate = date.replaceAll("[./]", "");

        if (tempDate.length() == 19) {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            dfNow = new SimpleDateFormat(FULL_FORMAT);
        } else if (tempDate.length() == 10) {
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
            dfNow = new SimpleDateFormat(FULL_FORMAT);
        } else if (tempDate.length() == 8) {
            df = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
            dfNow = new SimpleDateFormat(FULL_FORMAT);
        } else if (tempDate.length() == 7) {
            df = new SimpleDateFormat("yyyy-MM", Locale.KOREA);
            dfNow = new SimpleDateFormat("yyyy년 M월");
        } else if (tempDate.length() == 6) {
            df = new SimpleDateFormat("yyyyMM", Locale.KOREA);
            dfNow = new SimpleDateFormat("yyyy년 M월");
        } else
        {
            //yyyy
            df = new SimpleDateFormat("yyyy", Locale.KOREA);
            dfNow = new SimpleDateFormat("yyyy년");
        }

        Date d;
        try {
            d = df.parse(tempDate);
            return dfNow.format(d);
        } catch (ParseException e) {
            Logger2.d(null, e);
            // On failure it returns the stripped text, not the caller's original string.
            return tempDate;
        }
    }

    /**
     * Unparsable time becomes 0, which is more than 7 days old, so it shows as a date in format.
     */
    public static String visitTimeAt(String time, String format) {
        long locatemillis = getDeviceTimeDefault(time);
        return formatRelativeTime(locatemillis, format,DateStyle.VISIT);
    }

    public static String getAgeAuthenticatedAtToString(Date date) {
        SimpleDateFormat formatter = null;
        // The zone is forced to UTC so the literal Z is correct whatever the device zone is; the
        // output has seconds and no milliseconds.
        formatter = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String str = formatter.format(date);
        return str;
    }

    /**
     * Does not check for empty text, so empty or null time parses to 0 and shows as a date in
     * format.
     */
    public static String getLatestActivityTimeAt(String time, String format) {

        long locatemillis = getDeviceTimeDefault(time);
        return formatRelativeTime(locatemillis, format, DateStyle.DEFAULT);
    }

    public static String getLatestActivityTimeAt(String time) {
        // Empty text gives "" instead of a date. Otherwise ages over 7 days are shown with
        // FULL_FORMAT.
        if(TextUtils.isEmpty(time)) {
            return "";
        }

        return getLatestActivityTimeAt(time, FULL_FORMAT);
    }
}
