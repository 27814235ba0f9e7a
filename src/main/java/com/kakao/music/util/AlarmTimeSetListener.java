/*
 * Handles the time chosen in the timer's picker. It schedules the alarm for that hour and minute
 * and refreshes the settings row at position when an adapter was given. It then records
 * latestAlarmTimeIndex, so the timer list later opens with the custom-time entry checked.
 */
package com.kakao.music.util;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.kakao.music.MusicApplication;
import com.kakao.music.setting.SettingAdapter;

import app.account.PreferenceStore;

final public class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final public SettingAdapter settingAdapter;
    final public int position;
    final public int latestAlarmTimeIndex;

    public AlarmTimeSetListener(SettingAdapter settingAdapter, int position, int latestAlarmTimeIndex) {
        this.settingAdapter = settingAdapter;
        this.position = position;
        this.latestAlarmTimeIndex = latestAlarmTimeIndex;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minutes) {
        AlarmScheduler.setAlarm(MusicApplication.getInstance(), hour, minutes);
        if (settingAdapter != null)
            settingAdapter.notifyItemChanged(position);
        PreferenceStore.getInstance().setLatestAlarmTimeIndex(latestAlarmTimeIndex);
    }

}
