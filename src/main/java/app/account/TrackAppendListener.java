/*
 * On dialog confirm, reads the chosen insert mode from slot 0 of positions and shows the progress
 * dialog. It maps the mode to a server key and sends it with putTrackAppendPosition.
 * TrackAppendCallback then saves the mode and refreshes the row at position.
 */
package app.account;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.setting.SettingActivity;
import app.dialog.ProgressDialogFragment;

public final class TrackAppendListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    /**
     * Holds the chosen mode index in slot 0; the separate position field is the settings row to
     * refresh.
     */
    public final int[] positions;
    public final int position;

    public TrackAppendListener(SettingActivity activity, int[] positions, int position) {
        this.activity = activity;
        this.positions = positions;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = positions[0];
        ProgressDialogFragment.getInstance().show(activity);

        String insertPosition;
        // For example, 1 sends PLAYING_TRACK_NEXT. Any other value sends an empty key but still
        // passes i on to the callback.
        switch (i) {
            case 0:
                insertPosition = "LIST_TOP";
                break;
            case 1:
                insertPosition = "PLAYING_TRACK_NEXT";
                break;
            case 2:
                insertPosition = "LIST_BOTTOM";
                break;
            default:
                insertPosition = "";
        }

        // The callback stores the raw index i, not the key string.
        ApiClient.API().putTrackAppendPosition(new MessageDto(insertPosition)).enqueue(new TrackAppendCallback(activity, activity, position, i));
    }
}
