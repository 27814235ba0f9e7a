/*
 * Handles dialog buttons for which, in most kinds, onClick only reads a static field and returns,
 * so a tap does nothing beyond the dialog's own handling. Kind 0 is used for the cancel button of
 * the subscription cancel notice. Kind 1 sends the user to the system screen for exact alarm
 * permission, and kind 2 dismisses the dialog explicitly. Kind 6 has no body and falls out of the
 * switch.
 */
package app.voucher;

import android.content.DialogInterface;
import android.content.Intent;

import com.kakao.music.MusicApplication;
import com.kakao.music.home.viewholder.FriendFollowViewHolder;
import com.kakao.music.login.AgreeActivity;
import com.kakao.music.setting.SettingActivity;
import com.kakao.music.util.AlarmScheduler;
import com.kakao.music.webview.BrowserFragment;

import java.util.LinkedHashMap;

/** Dialog button listener shared by several screens; most kinds do nothing. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;


    public DialogClickListener(int n) {
        this.kind = n;
    }

    private final void onDialogClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                String str = BrowserFragment.TAG;
                return;
            }
            case 0: {
                EnabledVoucherAdapter.EnabledVoucherViewHolder.EnabledVoucherViewHolderFactory factory = EnabledVoucherAdapter.EnabledVoucherViewHolder.Companion;
                return;
            }
            // Kind 1 starts the settings intent from the application's current activity rather
            // than from the dialog, so it relies on getCurrentActivity() returning an activity at
            // tap time.
            case 1: {
                LinkedHashMap linkedHashMap = AlarmScheduler.ALARM_OPTIONS;
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                MusicApplication.getCurrentActivity().startActivity(intent);
                return;
            }
            case 2: {
                LinkedHashMap linkedHashMap = AlarmScheduler.ALARM_OPTIONS;
                dialogInterface.dismiss();
                return;
            }
            case 3:
                return;
            case 4: {
                int code = SettingActivity.defaultCode;
                return;
            }
            case 5: {
                int code = FriendFollowViewHolder.DEFAULT_CODE;
                return;
            }
            // Falls through to the read after the switch, the only path that reaches it.
            case 6: 
        }
        int code = AgreeActivity.DEFAULT_CODE;
    }
}
