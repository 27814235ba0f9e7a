/*
 * Handles the result of the members/me lookup made during splash start-up. On success it chains a
 * settingStat request and then a story-profile request, handing the member and the settings, or
 * null, to StoryProfileCallback. On error it branches on the code. 404 marks a new member and
 * opens the agreement screen. 503 fetches a server message to show in a dialog. 400, and 403
 * without a token, return to the login layout. 403 with a token checks that token. Any other code
 * is reported, then a network dialog or a toast is shown.
 */
package com.kakao.music;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.http.api.retrofit.AccessTokenCallback;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.model.dto.MoreSettingDto;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.ToastUtils;

import com.kakao.sdk.auth.AuthApiClient;
import com.kakao.sdk.user.UserApiClient;

import app.base.StoryProfileCallback;

import app.navigation.Logger2;
import app.navigation.NetworkManager;
import app.navigation.SessionState;

import crash.CrashReporter;
import text.StringFormatter;

public final class MemberInfoCallback extends ApiCallback<MemberDto> {
    public final SplashActivity activity;

    public MemberInfoCallback(SplashActivity activity, SplashActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.e("load Me error : " + errorMessage.getCode() + ", " + errorMessage.getMessage());

        // A 404 is treated as a new member. The session flag is set before the agreement screen
        // opens, and the splash activity is then finished so it does not stay on the back stack.
        if (errorMessage.getCode() == 404) {
            SessionState.getInstance().setNewMember(true);
            Logger2.e("카카오뮤직 서비스에 가입합니다.");
            ActivityLauncher.launchAgreeActivity(activity);
            activity.finish();

        } else if (errorMessage.getCode() == 503) {

            // For 503 the failure is recorded first, then meError is requested. Only that
            // request's error callback shows anything, and it uses the message the server returns.
            CrashReporter.getInstance().recordException(
                    new CrashReporter.BillingError("SplashActivity::checkKakaoMusicMember()::members/me resCode:503 Error : [" + errorMessage.getCode() + "] " + errorMessage.getMessage()));

            ApiClient.API().meError().enqueue(new ApiCallback<ErrorMessage>(activity) {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    // The response arrives asynchronously, so the dialog is skipped once the
                    // activity is finishing or destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            Dialog meDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                    .setMessage(errorMessage.getMessage())
                                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.finish();
                                        }
                                    }).create();
                            // Touching outside cannot dismiss the dialog, so OK, which finishes
                            // the activity, is the only way out of it.
                            meDialog.setCanceledOnTouchOutside(false);
                            meDialog.show();

                        } catch (Exception e) {
                            // If building or showing the dialog throws, the same message is shown
                            // as a bottom toast instead.
                            Logger2.e("Error showing dialog: " + e.getMessage());
                            ToastUtils.showInBottom(activity.getApplicationContext(), errorMessage.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(ErrorMessage successMessage) {
                    // 503 ERROR API 는 success 일 경우 처리할게 없음
                }
            });
        } else if (errorMessage.getCode() == 400) {
            CrashReporter.getInstance().recordException(
                    new CrashReporter.BillingError("SplashActivity::checkKakaoMusicMember()::members/me resCode:400 Error : [" + errorMessage.getCode() + "] " + errorMessage.getMessage()));
            activity.showLoginLayout2();

        } else if (errorMessage.getCode() == 403) {

            // With a stored token, the token is checked through AccessTokenCallback with argument
            // 2. Without one, the failure is recorded and the login layout is shown.
            if (AuthApiClient.getInstance().hasToken()) {
                UserApiClient.getInstance().accessTokenInfo(new AccessTokenCallback(2));
            } else {
                Logger2.i("AccessToken is empty");
                CrashReporter.getInstance().recordException(new CrashReporter.BillingError("SplashActivity::checkKakaoMusicMember() AccessToken is empty"));
                activity.showLoginLayout2();
            }

        } else {
            // Any other code, including 0, is recorded as a plain Throwable before the user is
            // told anything.
            CrashReporter.getInstance().recordException(new Throwable("SplashActivity::checkKakaoMusicMember() members/me Response is null : [" + errorMessage.getCode() + "] " + errorMessage.getMessage() + ", " + errorMessage.getStackTrace()));

            // When offline, the progress bar is hidden and a network-error dialog closes the
            // activity on OK. When online, only a toast appears and the activity stays open.
            if (!NetworkManager.getInstance().isOnline()) {
                activity.progressbar.setVisibility(View.GONE);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        Dialog meDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                                .setMessage(activity.getString(R.string.common_network_error))
                                .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // close
                                        activity.finish();
                                    }
                                }).create();
                        meDialog.setCanceledOnTouchOutside(false);
                        meDialog.show();

                    } catch (Exception e) {
                        Logger2.e("Error showing dialog: " + e.getMessage());
                        ToastUtils.showInBottom(activity.getApplicationContext(), activity.getString(R.string.common_network_error));
                    }
                }
            } else {
                // Code 0 is shown as the server-communication-failure text and any other code as
                // its number; for example, 500 yields "로그인에 실패 했습니다 (500)".
                String msg = String.format("로그인에 실패 했습니다 (%s)", errorMessage.getCode() == 0 ? "서버통신 실패" : errorMessage.getCode());
                ToastUtils.showInBottom(activity.getApplicationContext(), msg);
            }
        }
    }

    @Override
    public void onSuccess(final MemberDto member) {
        // The story-profile request runs whether settingStat succeeds or fails, so a settings
        // failure never blocks start-up; only the settings argument differs.
        ApiClient.API().settingStat().enqueue(new ApiCallback<MoreSettingDto>(activity) {
            @Override
            public void onError(ErrorMessage errorMessage) {
                Logger2.e(StringFormatter.concat("settingStat onError : ", errorMessage));
                // The settings argument is null here because the settings could not be loaded.
                ApiClient.API().getStoryProfile().enqueue(new StoryProfileCallback(activity, member, null));
            }

            @Override
            public void onSuccess(MoreSettingDto moreSetting) {
                Logger2.e("settingStat onSuccess : " + moreSetting);
                ApiClient.API().getStoryProfile().enqueue(new StoryProfileCallback(activity, member, moreSetting));
            }
        });
    }
}
