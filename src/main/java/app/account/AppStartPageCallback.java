/*
 * Applies the chosen app start page once the server accepts it. On success it stores pageName in
 * PreferenceStore, sets the settings row at position to show description and redraws that row. It
 * then records an analytics event and hides the shared progress dialog. On error it only logs the
 * message and hides the dialog, so the preference and the row stay unchanged.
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

public final class AppStartPageCallback extends ApiCallback<MessageDto> {
    public final SettingActivity activity;
    public final int position;
    public final String pageName;
    public final String description;

    public AppStartPageCallback(SettingActivity activity, AbstractActivity aa, int position, String pageName, String description) {
        super(aa);
        this.activity = activity;
        this.position = position;
        this.pageName = pageName;
        this.description = description;
    }

    @Override
    public void onSuccess(MessageDto dto) {
        // The cast requires the adapter row at position to be a SettingItem2.
        SettingItem2 item = (SettingItem2) activity.adapter.getItem(position);
        PreferenceStore.getInstance().setMainTab(pageName);
        item.setDescription(description);
        activity.adapter.notifyItemChanged(position);

        // Spaces are stripped from description before it becomes the event value, so "A B" is sent
        // as "AB".
        activity.addEvent("앱 시작 화면 설정",
                "화면",
                description.replace(" ", ""));

        // Hides the singleton dialog that AppStartPageListener showed before it enqueued the
        // request.
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
        ProgressDialogFragment.getInstance().hide();
    }
}
