/*
 * Builds the play-end timer dialogs for a settings screen. createTimerDialog shows a single-choice
 * list from AlarmScheduler.getTypeList() with the stored index checked. Picking any entry but the
 * last schedules the alarm, stores the index and refreshes the settings row. Picking the last
 * entry closes the list and opens createTimePickerDialog, whose AlarmTimeSetListener does the same
 * work for a chosen hour and minute. The selection lives in PreferenceStore: it is read before the
 * list is built and written by both listeners.
 */
package com.kakao.music.util;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.setting.SettingAdapter;

import app.account.PreferenceStore;
import android.view.ContextThemeWrapper;

public class AlarmDialogs {

    /**
     * DensityUtils.scale() passes this flag to getPackageInfo so that the returned PackageInfo
     * carries the app's signatures.
     */
    public static int signaturesFlag = PackageManager.GET_SIGNATURES;

    /**
     * The picker opens at 00:10 in 24-hour mode. position and latestAlarmTimeIndex go to the
     * listener, so the same settings row is refreshed and the index is stored only once a time is
     * actually set. Cancelling runs an empty listener, which leaves the alarm and the stored index
     * unchanged.
     */
    public static TimePickerDialog createTimePickerDialog(int position, int latestAlarmTimeIndex, Activity activity, SettingAdapter settingAdapter) {

        ContextThemeWrapper pickerTheme = new ContextThemeWrapper(activity, R.style.AppCompatAlertDialogStyle);

        DialogInterface.OnCancelListener cancelListener = new EmptyCancelListener();

        TimePickerDialog timePickerDialog = new TimePickerDialog(pickerTheme, new AlarmTimeSetListener(settingAdapter, position, latestAlarmTimeIndex), 0, 10, true);
        timePickerDialog.setOnCancelListener(cancelListener);
        timePickerDialog.setTitle("");
        timePickerDialog.setCanceledOnTouchOutside(true);

        return timePickerDialog;

    }

    public static androidx.appcompat.app.AlertDialog createTimerDialog(final int position, final Activity activity, final SettingAdapter settingAdapter) {
        // An expired timer resets the selection to the first entry
        if (PreferenceStore.getInstance().getAlarmTimerMillis() < System.currentTimeMillis())
            PreferenceStore.getInstance().setLatestAlarmTimeIndex(0);
        // The index is read after the possible reset, so an expired timer opens with the first
        // entry checked.
        int latestAlarmTimeIndex = PreferenceStore.getInstance().getLatestAlarmTimeIndex();

        final String TITLE = "재생 종료 타이머";
        ResourceUtils.getString(R.string.cast_app_key);

        // Both click listeners treat the last element as the custom-time entry. With five entries,
        // index 4 opens the picker and indexes 0 to 3 schedule directly.
        final String[] typeList = AlarmScheduler.getTypeList();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.dialog_layout, typeList);

        final androidx.appcompat.app.AlertDialog alertDialog;
        // Both branches build the same dialog. One passes the list through the ArrayAdapter with
        // dialog_layout rows, the other passes the plain string array.
        if (CommonUtils.isOverGingerBread()) {
            alertDialog = new androidx.appcompat.app.AlertDialog
                    .Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle(TITLE)
                    .setSingleChoiceItems(adapter, latestAlarmTimeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The last entry opens a picker for a custom time
                            if (which == typeList.length - 1) {
                                dialog.dismiss();
                                // which is handed on as latestAlarmTimeIndex, so the custom entry
                                // becomes the stored selection only after a time is set in the
                                // picker.
                                createTimePickerDialog(position, which, activity, settingAdapter).show();
                            } else {
                                if (settingAdapter != null) {
                                    settingAdapter.notifyItemChanged(position);
                                }
                                // AlarmScheduler receives the list index and derives the delay
                                // from it; the index is stored afterwards so the next dialog opens
                                // with it checked.
                                AlarmScheduler.setAlarm(MusicApplication.getInstance(), which);
                                PreferenceStore.getInstance().setLatestAlarmTimeIndex(which);
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        } else {
            alertDialog = new androidx.appcompat.app.AlertDialog
                    .Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle(TITLE)
                    .setSingleChoiceItems(typeList, latestAlarmTimeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == typeList.length - 1) {
                                dialog.dismiss();
                                createTimePickerDialog(position, which, activity, settingAdapter).show();
                            } else {
                                if (settingAdapter != null) {
                                    settingAdapter.notifyItemChanged(position);
                                }
                                AlarmScheduler.setAlarm(MusicApplication.getInstance(), which);
                                PreferenceStore.getInstance().setLatestAlarmTimeIndex(which);
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }

        // Tapping outside closes the list and leaves the alarm and the stored selection unchanged.
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

}
