/*
 * Applies the track insert position once the server accepts it. It stores insertMode in
 * PreferenceStore, sets the settings row description to one of three fixed labels, redraws that
 * row and hides the shared progress dialog. On error it only logs the message and hides the
 * dialog.
 */
package app.account;

import app.navigation.Logger2;
import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.setting.SettingActivity;
import settingitem.SettingItem2;
import app.dialog.ProgressDialogFragment;

public final class TrackAppendCallback extends ApiCallback<MessageDto> {
    public final SettingActivity activity;
    public final int position;
    /**
     * The index TrackAppendListener sent, where 0, 1 and 2 correspond to LIST_TOP,
     * PLAYING_TRACK_NEXT and LIST_BOTTOM.
     */
    public final int insertMode;

    public TrackAppendCallback(SettingActivity activity, AbstractActivity aa, int position, int i) {
        super(aa);
        this.activity = activity;
        this.position = position;
        insertMode = i;
    }

    @Override
    public void onSuccess(MessageDto dto) {
        SettingItem2 item = (SettingItem2) activity.adapter.getItem(position);
        PreferenceStore.getInstance().setInsertTrackAt(insertMode);

        // A mode outside 0..2 is still saved to preferences, but the row keeps its old
        // description.
        switch (insertMode) {
            case 0:
                item.setDescription("\uBAA9\uB85D \uB9E8 \uC704");
                break;
            case 1:
                item.setDescription("\uC7AC\uC0DD \uC911\uC778 \uACE1 \uB2E4\uC74C");
                break;
            case 2:
                item.setDescription("\uBAA9\uB85D \uB9E8 \uC544\uB798");
                break;
        }

        activity.adapter.notifyItemChanged(position);
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ProgressDialogFragment.getInstance().hide();
    }
}
