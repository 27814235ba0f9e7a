/*
 * Saves whether plaza is open from the more-settings response. Errors are only logged, so the
 * stored flag keeps its previous value.
 */
package app.base;

import app.account.PreferenceStore;
import app.navigation.Logger2;
import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MoreSettingDto;

public final class MoreSettingCallback extends ApiCallback<MoreSettingDto> {
    public MoreSettingCallback(AbstractActivity abstractActivity) {
        super(abstractActivity);
    }

    @Override
    public void onSuccess(MoreSettingDto moreSettingDto) {
        // Only the exact string "Y" saves true; any other value, including "y", saves false.
        PreferenceStore.getInstance().setPlazaOpen(moreSettingDto.getPlazaOpenYn().equals("Y"));
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("load Me version check error : " + errorMessage.getCode() + ", " + errorMessage.getMessage());
    }
}
