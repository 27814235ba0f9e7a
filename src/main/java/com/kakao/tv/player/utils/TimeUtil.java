package com.kakao.tv.player.utils;

import java.util.Locale;

/** Play times: between milliseconds, seconds, "[h:]m:ss" labels and "hh:mm:ss[.mmm]" offsets. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static int getSeconds(long millis) {
        return (int) (millis / 1000);
    }

    /** 90000 gives "1:30", 3723000 gives "1:02:03". */
    public static String timeToString(long millis) {
        long total = Math.max(0L, millis / 1000);
        long hours = total / 3600;
        long minutes = total / 60 % 60;
        long seconds = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Seconds of an "hh:mm:ss", "mm:ss" or "ss" offset; a fraction (".500") is dropped. Text that
     * is not such an offset gives 0.
     */
    public static int stringToSeconds(String time) {
        if (time == null) {
            return 0;
        }
        int seconds = 0;
        for (String part : time.trim().split(":")) {
            int dot = part.indexOf('.');
            try {
                seconds = seconds * 60 + Integer.parseInt(dot >= 0 ? part.substring(0, dot) : part);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    /** A "[h:]m:ss" label read out: "1:30" gives "1분 30초". */
    public static String stringToDescription(String time) {
        int total = stringToSeconds(time);
        StringBuilder sb = new StringBuilder();
        if (total >= 3600) {
            sb.append(total / 3600).append("시간 ");
        }
        if (total >= 60) {
            sb.append(total / 60 % 60).append("분 ");
        }
        return sb.append(total % 60).append("초").toString();
    }
}
