/*
 * Applies a time chosen in a time picker to the manner mode settings screen. The request code
 * picks the target: 4007 stores the start of the push-ignore window and 4008 stores the end. Each
 * value is written to the fragment field and the preference store, then saved through
 * savePushForbidden. In every case the row's description is set to the chosen time and only that
 * row is redrawn.
 */
package app.account;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.kakao.music.setting.SettingSubMannerModeFragment;
import com.kakao.music.util.DateUtils;

import app.navigation.Logger2;
import settingitem.SettingItem2;

public final class MannerModeTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int requestCode;
    public final SettingSubMannerModeFragment fragment;
    public final SettingItem2 item;
    public final int position;

    public MannerModeTimeListener(SettingSubMannerModeFragment fragment, int requestCode, SettingItem2 item, int position) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        long timeMillis = DateUtils.getTimeMillis(hourOfDay, minute);
        if (requestCode == 4007) {
            fragment.ignorePushStartMillis = timeMillis;
            PreferenceStore.getInstance().setIgnorePushStartTimeMillis(timeMillis);
            SettingSubMannerModeFragment.savePushForbidden(fragment);
            Logger2.e("ignoreStartTimeMillis _ : " + DateUtils.getTimestampToDate(fragment.ignorePushStartMillis));
        }else if (requestCode == 4008) {
            fragment.ignorePushEndMillis = timeMillis;
            PreferenceStore.getInstance().setIgnorePushEndTimeMillis(timeMillis);
            SettingSubMannerModeFragment.savePushForbidden(fragment);
            Logger2.e("ignoreEndTimeMillis 1 : " + fragment.ignorePushEndMillis);
        }
      // Any other request code skips the storing but still relabels the row.
      String val = DateUtils.getTime(timeMillis, "aa hh:mm");
        item.setDescription(val);
        fragment.adapter.notifyItemChanged(position);
    }
}
