/*
 * This is a Kotlin two-argument callback handed to the Kakao SDK, and its kind field decides how
 * (result, error) is read. Kind 0 reads them as an access-token check for MusicActivity: on
 * success it records the account with CrashReporter and requests the member profile with a
 * MemberInfoCallback. On failure it posts an ErrorEvent for invalid-token errors, then logs and
 * records the exception. Any other kind reads them as a share result, opening its intent or
 * showing a share-failure toast, and both branches return null.
 */
package com.kakao.music.util;

import android.app.Activity;

import crash.CrashReporter;
import app.event.ErrorEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.util.share.ShareHelper;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.user.model.AccessTokenInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The raw Function2 lets one class serve both SDK callbacks. The casts in invoke rely on kind
 * matching the call it was given to, and kind 0 also needs a MusicActivity; otherwise a
 * ClassCastException follows.
 */
public final class KakaoCallback implements Function2 {
    public final int kind;
    public final Activity activity;

    public KakaoCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                MusicActivity musicActivity = (MusicActivity) activity;
                AccessTokenInfo accessTokenInfo = (AccessTokenInfo) result;
                Throwable throwable = (Throwable) error;
                if (throwable == null) {
                    Logger2.i("accessTokenInfo 유효성 체크 성공");
                    CrashReporter.addAccountId();
                    ApiClient.API().me().enqueue(new MemberInfoCallback(musicActivity));
                } else {
                    if ((throwable instanceof KakaoSdkError) && ((KakaoSdkError) throwable).isInvalidTokenError()) {
                        EventBusHolder.getInstance().post(new ErrorEvent("MusicActivityUtils::checkKakaoMusicMember() AccessToken isInvalidTokenError : " + throwable.getMessage()));
                    }
                    Logger2.i("accessTokenInfo error : " + throwable);
                    CrashReporter.getInstance().recordException(new CrashReporter.BillingError("MusicActivity::checkKakaoMusicMember()::accessTokenInfo() Request Error : " + throwable.getMessage()));
                }
                return null;
            default:
                SharingResult sharingResult = (SharingResult) result;
                Throwable shareError = (Throwable) error;
                List<String> list = ShareHelper.albumShareMessages;
                if (shareError == null) {
                    // With no error, sharingResult is taken as non-null and its intent opens the
                    // share target.
                    activity.startActivity(sharingResult.getIntent());
                } else {
                    ToastUtils.showInBottom(activity, activity.getString(R.string.share_error_failed_kakaotalk));
                }
                return null;
        }
    }
}
