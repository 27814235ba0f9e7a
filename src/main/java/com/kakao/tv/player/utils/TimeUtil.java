package com.kakao.tv.player.utils;

import android.text.TextUtils;

/** Play times as the player shows, reads and speaks them. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String timeToString(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%d:%02d", minutes, seconds);
    }

    public static int getSeconds(long millis) {
        return (int) (millis / 1000);
    }

    /** "hh:mm:ss", "mm:ss" or "ss" (fractions of a second dropped) as whole seconds; 0 for empty text. */
    public static int stringToSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        int seconds = 0;
        for (String part : time.trim().split(":")) {
            int dot = part.indexOf('.');
            seconds = seconds * 60 + Integer.parseInt(dot >= 0 ? part.substring(0, dot) : part);
        }
        return seconds;
    }

    /** A shown time ("1:05") read out as words ("1분 5초"). */
    public static String stringToDescription(String time) {
        int total = stringToSeconds(time);
        int hours = total / 3600;
        int minutes = total / 60 % 60;
        int seconds = total % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) sb.append(hours).append("시간 ");
        if (hours > 0 || minutes > 0) sb.append(minutes).append("분 ");
        return sb.append(seconds).append("초").toString();
    }
}
