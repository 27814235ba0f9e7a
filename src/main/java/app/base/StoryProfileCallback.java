/*
 * Continues sign-in after the story-profile lookup. Both outcomes pass the held member and
 * settings to onMemberLoaded, so the lookup only decides the saved story-user flag.
 */
package app.base;

import android.text.TextUtils;

import app.account.PreferenceStore;
import app.navigation.Logger2;
import com.kakao.music.SplashActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.StoryProfileDto;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.model.dto.MoreSettingDto;

/**
 * loadStoryProfile 의 ApiCallback. 성공/실패 모두 회원 정보 처리를 이어가고 스토리 사용자 여부를 저장한다.
 */
public final class StoryProfileCallback extends ApiCallback<StoryProfileDto> {
    public final SplashActivity activity;
    public final MemberDto member;
    public final MoreSettingDto moreSetting;

    /**
     * member and moreSetting are kept only so they can be passed on to onMemberLoaded once the
     * response arrives.
     */
    public StoryProfileCallback(SplashActivity activity, MemberDto member, MoreSettingDto moreSetting) {
        this.activity = activity;
        this.member = member;
        this.moreSetting = moreSetting;
    }

    @Override
    public void onSuccess(StoryProfileDto storyProfileDto) {
        Logger2.error("loadStoryProfile : " + storyProfileDto);
        SplashActivity.onMemberLoaded(activity, member, moreSetting);
        // A profile with a null or empty account id is saved as not a story user, just as a failed
        // request is.
        PreferenceStore.getInstance().setKakaoStoryUser(!TextUtils.isEmpty(storyProfileDto.getAccount_id()));
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error("loadStoryProfile : 스토리 사용자가 아닙니다.");
        SplashActivity.onMemberLoaded(activity, member, moreSetting);
        PreferenceStore.getInstance().setKakaoStoryUser(false);
    }
}
