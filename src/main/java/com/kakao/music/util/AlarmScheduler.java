/*
 * Sleep-timer scheduling for the player: each option label maps to minutes, and every path that
 * sets a timer ends in setAlarm(Context, long). That method registers a one-shot broadcast to
 * PlayerControllerBroadcastReceiver, stores the trigger time in PreferenceStore and posts an
 * AlarmTimerEvent. cancelAlarm cancels the matching PendingIntent and stores 0. On Android 12 and
 * later, when exact alarms are not allowed, setAlarm shows a settings prompt instead of
 * scheduling, and checkAlarmPermission clears any timer.
 */
package com.kakao.music.util;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.voucher.DialogClickListener;
import app.event.AlarmTimerEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import app.account.PreferenceStore;
import text2.StringUtils;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.player.PlayerControllerBroadcastReceiver;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

public class AlarmScheduler {
    /**
     * Insertion order is kept, so the labels from getTypeList line up with the index given to
     * setAlarm(Context, int). 0 means off, and -1 marks the custom choice, which that method
     * leaves alone.
     */
    public static final LinkedHashMap<String, Integer> ALARM_OPTIONS = new LinkedHashMap<>();

    static {
        ALARM_OPTIONS.put("끔", 0);
        ALARM_OPTIONS.put("10분 후", 10);
        ALARM_OPTIONS.put("20분 후", 20);
        ALARM_OPTIONS.put("30분 후", 30);
        ALARM_OPTIONS.put("1시간 후", 60);
        ALARM_OPTIONS.put("2시간 후", 120);
        ALARM_OPTIONS.put("사용자 지정", -1);
    }

    public static long computeTriggerMillis(int hours, int minutes) {
        Calendar calendar = new GregorianCalendar();
        // A default Calendar is lenient, so values past the field's range roll over: at 23:50 with
        // minutes 20, MINUTE becomes 70 and the result is 00:10 the next day. Seconds and
        // milliseconds keep their current values, so the trigger lies exactly hours plus minutes
        // from now.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + hours);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + minutes);
        return calendar.getTimeInMillis();
    }

    public static PendingIntent createAlarmPendingIntent(Context context) {
        Intent intent = new Intent(context, PlayerControllerBroadcastReceiver.class);
        intent.setAction("com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER");
        // Request code 1001, the component and the action must stay the same on every call,
        // because cancelAlarm finds the scheduled alarm by building an equal PendingIntent.
        return PendingIntent.getBroadcast(context, 1001, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void cancelAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(createAlarmPendingIntent(context));
        PreferenceStore.getInstance().setAlarmTimerMillis(0L);
        Logger2.e("설정된 알람을 취소 합니다.");
    }

    public static void checkAlarmPermission(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        //verify Alarm Permission (SCHEDULE_EXACT_ALARM)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // Index 0 is the off option, so this cancels any timer and stores 0.
            setAlarm(context, 0);
        }
    }

    public static String[] getTypeList() {
        return ALARM_OPTIONS.keySet().toArray(new String[ALARM_OPTIONS.keySet().size()]);
    }

    public static void setAlarm(Context context, int indexOfOptions) {
        // Only the upper bound is tested, so callers pass 0 or more. For example, index 4 is the
        // one-hour label: 60 minutes, giving computeTriggerMillis(0, 60).
        if (indexOfOptions < ALARM_OPTIONS.keySet().size()) {
            final String[] TIME_POSITION_TITLE_STRINGS = ALARM_OPTIONS.keySet().toArray(new String[ALARM_OPTIONS.keySet().size()]);
            int minutes = ALARM_OPTIONS.get(TIME_POSITION_TITLE_STRINGS[indexOfOptions]);
            if (minutes == 0) {
                cancelAlarm(context);
            } else if (minutes != -1) {
                setAlarm(context, computeTriggerMillis(0, minutes));
            }
        }
    }

    public static void setAlarm(Context context, int hour, int minute) {
        // Zero hours and zero minutes means off, not an alarm at the present instant.
        if (hour == 0 && minute == 0) {
            cancelAlarm(context);
        } else {
            setAlarm(context, computeTriggerMillis(hour, minute));
        }
    }

    public static void setAlarm(Context context, long millis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);

        // Without exact-alarm permission nothing is scheduled or stored. The dialog is built on
        // the current foreground activity and ignores taps outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Dialog dialog = new AlertDialog.Builder(MusicApplication.getCurrentActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage(MusicApplication.getCurrentActivity().getString(R.string.permission_notice_alarm))
                    .setPositiveButton(MusicApplication.getCurrentActivity().getString(R.string.btn_setting), new DialogClickListener(1))
                    .setNegativeButton(MusicApplication.getCurrentActivity().getString(R.string.cancel), new DialogClickListener(2))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }

        if (CommonUtils.isOverMarshmellow()) { // 마시멜로 이상
            // Both branches use RTC wall-clock time, which matches the millis derived from the
            // calendar.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), createAlarmPendingIntent(context));
        } else { // 마시멜로 미만
            alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), createAlarmPendingIntent(context));
        }

        // 알람이 설정이 완료되면 저장한다.
        PreferenceStore.getInstance().setAlarmTimerMillis(millis);
        // 알람이 설정되었음을 이벤트를 발생한다.
        EventBusHolder.getInstance().post(new AlarmTimerEvent());
        Logger2.e(StringUtils.concat("예약종료 알람을 등록 합니다. ", DateUtils.getTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss")));
    }
}
