/*
 * Implements a playback stop timer. The user picks hours (0–23) and minutes (0–59) on two number
 * pickers. The start button turns that duration into an absolute end time, schedules an alarm with
 * AlarmScheduler, and starts a Timer. Every second the Timer posts countdownRunnable to the
 * handler, which shows the time left as HH:MM:SS. At zero the runnable cancels the alarm and
 * broadcasts a kill-notification action to PlayerControllerBroadcastReceiver. endTimeMillis is
 * shared by the click handler, onResume and the runnable. onPause stops the ticking, and onResume
 * restarts it from the end time saved in PreferenceStore.
 */
package com.kakao.music.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.CustomNumberPicker;
import com.kakao.music.player.PlayerControllerBroadcastReceiver;
import com.kakao.music.util.AlarmScheduler;
import com.kakao.music.util.DateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.navigation.Logger2;

public class SettingSubStopTimerFragment extends BaseFragment {

    public static final String TAG = "SettingSubMannerModeFragment";

    @BindView(R.id.layout_header_actionbar)
    ActionBarCustomLayout actionBarCustomLayout;
    @BindView(R.id.btn_start_time)
    Button startBtn;
    @BindView(R.id.btn_end_time)
    Button endBtn;
    @BindView(R.id.numberPicker1)
    CustomNumberPicker hourPicker;
    @BindView(R.id.numberPicker2)
    CustomNumberPicker minPicker;
    @BindView(R.id.txt_timer)
    TextView timerTxt;

    /**
     * A cancelled java.util.Timer cannot be reused, so each start builds a new one after stopTimer
     * cancels the old one.
     */
    public Timer timer;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * countdownRunnable runs there and not on the Timer's own thread.
     */
    public final Handler handler = new Handler();

    /**
     * Absolute end time in epoch milliseconds; zero means no countdown has been set.
     */
    public long endTimeMillis = 0;
    public int selectedHour = 0;
    /**
     * With these defaults, pressing start without moving a picker gives a one-minute countdown.
     */
    public int selectedMinute = 1;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting_stoptimer;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        actionBarCustomLayout.setTitle("");
        actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
            @Override
            public void onBackPress() {
                getActivity().onBackPressed();
            }
        });

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(selectedHour);
        // Clamps the stored selection into the picker range before showing it, so a value such as
        // 30 would be shown as 23.
        int val = selectedHour;
        if (selectedHour > hourPicker.getMaxValue()) {
            val = hourPicker.getMaxValue();
        } else if (selectedHour < hourPicker.getMinValue()) {
            val = hourPicker.getMinValue();
        }
        hourPicker.setValue(val);
        hourPicker.setWrapSelectorWheel(true);
        // The listener keeps selectedHour current, because onClickSetTime reads the fields and
        // never the pickers.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedHour = newVal;
            }
        });

        minPicker.setMaxValue(59);
        minPicker.setMinValue(0);
        val = selectedMinute;
        if (selectedMinute > minPicker.getMaxValue()) {
            val = minPicker.getMaxValue();
        } else if (selectedMinute < minPicker.getMinValue()) {
            val = minPicker.getMinValue();
        }
        minPicker.setValue(val);
        minPicker.setWrapSelectorWheel(true);
        minPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMinute = newVal;
            }
        });
    }

    @OnClick({R.id.btn_start_time, R.id.btn_end_time})
    public void onClickSetTime(View v) {
        switch (v.getId()) {
            case R.id.btn_start_time:
                int hour = selectedHour;
                int min = selectedMinute;
                Calendar alarmTime = new GregorianCalendar();
                alarmTime.setTimeInMillis(System.currentTimeMillis());
                // GregorianCalendar is lenient by default, so hours and minutes past their range
                // roll over. For example, 22:50 plus 2 h 15 m becomes hour 24, which gives 00:50
                // on the next day; setting minute 65 then gives 01:05.
                alarmTime.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY) + hour);
                alarmTime.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE) + min);
                endTimeMillis = alarmTime.getTimeInMillis();
                AlarmScheduler.setAlarm(getContext(), endTimeMillis);
                // Cancels any running ticker first, so only one Timer posts ticks.
                stopTimer();
                TimerTask updateTimerTask = new UpdateTask();
                timer = new Timer(); // timer can be stopped with timer.cancel();
                // The first tick comes after 300 ms, and later ticks come every 1000 ms.
                timer.schedule(updateTimerTask, 300, 1000); // Repeat the task every second
                break;
            case R.id.btn_end_time:
                // Cancels the alarm and the ticker, then resets the display to zero.
                AlarmScheduler.cancelAlarm(getContext());
                stopTimer();
                timerTxt.setText("00:00:00");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticking while the fragment is not resumed. onResume restarts it from the
        // stored end time.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        endTimeMillis = PreferenceStore.getInstance().getAlarmTimerMillis();
        // Restarts only for an end time still in the future; an expired or unset value leaves the
        // display untouched.
        if(endTimeMillis > 0 && (endTimeMillis > System.currentTimeMillis())){
            stopTimer();
            TimerTask updateTimerTask = new UpdateTask();
            timer = new Timer(); // timer can be stopped with timer.cancel();
            timer.schedule(updateTimerTask, 300, 1000); // Repeat the task every second
        }
    }

    public final void stopTimer(){
        // removeCallbacks drops a tick that is posted but not yet run, while cancel stops any
        // further ticks from the Timer.
        handler.removeCallbacks(countdownRunnable);
        if(timer != null){
            timer.cancel();
        }
    }

    //timer thread
    public final class UpdateTask extends TimerTask {
        /**
         * Runs on the Timer's background thread, so it only posts to the handler, which updates
         * the view.
         */
        public void run() {
            //post a runnable to re-draw timer
            handler.post(countdownRunnable);
        }
    }

    public final Runnable countdownRunnable = new Runnable() {
        public void run() {
            long currentTime = System.currentTimeMillis();
            long diff = endTimeMillis - currentTime;
            // Integer division truncates. For diff = 3,725,000 ms, the seconds are 3725 % 60 = 5
            // (held in timeMillis), the minutes are 62 % 60 = 2 and the hours are 1, giving
            // "01:02:05".
            int timeMillis = (int)(diff/1000)%60;
            int timeMins = (int)((diff/(60*1000))%60);
            int timeHours = (int)(diff/3600000);
            // The wall-clock time is used only in the log line below.
            String curTime = DateUtils.getTime(System.currentTimeMillis(), "HH:mm:ss");
            String strTimer = String.format("%02d:%02d:%02d", timeHours, timeMins, timeMillis);

            timerTxt.setText(strTimer);
            Logger2.error(strTimer + " [" + curTime + "] , " + diff);

            // Any diff from 0 to 999 truncates to all-zero fields, so the stop happens on the last
            // sub-second tick. Negative diffs are caught explicitly, since -1500 would give -1
            // seconds.
            if (diff < 0 || (timeMillis == 0 && timeMins <= 0 && timeHours <= 0)) {
                stopTimer();
                AlarmScheduler.cancelAlarm(getContext());

                // An explicit component makes the broadcast reach
                // PlayerControllerBroadcastReceiver directly, carrying this action string.
                final Intent serviceIntent = new Intent("com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION");
                serviceIntent.setComponent(new ComponentName(getActivity(), PlayerControllerBroadcastReceiver.class));
                getActivity().sendBroadcast(serviceIntent);
            }
        }
    };
}
