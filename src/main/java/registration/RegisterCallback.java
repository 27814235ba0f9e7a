package registration;

import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.login.AgreeActivity;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.navigation.Logger2;

/**
 * Handles the sign-up request of the terms screen. On success the agreement screen closes and the
 * start screen runs again, which now finds the member. On failure the done button can be tapped
 * again.
 */
public final class RegisterCallback extends ApiCallback<MemberDto> {
    public final AgreeActivity activity;

    public RegisterCallback(AgreeActivity activity, AgreeActivity owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(MemberDto memberDto) {
        Logger2.e("카카오뮤직 가입 완료 : " + memberDto);
        ActivityLauncher.launchSplashActivity(activity);
        activity.finish();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        activity.registering = false;
        activity.findViewById(R.id.txt_done).setEnabled(true);
        ToastUtils.showInBottom(activity.getApplicationContext(), ResourceUtils.getString(R.string.common_network_timeout_error) + "(" + errorMessage.getCode() + ")");
    }
}
