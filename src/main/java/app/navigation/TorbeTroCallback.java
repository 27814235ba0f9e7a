/*
 * Handles the result of the age lookup started by TorbeTroManager.requestTorbeTro. It first
 * decides whether the user counts as adult, then acts on the two flags given at construction.
 * Silent mode only stores the authentication date, and result mode shows a toast and posts a
 * success event. The remaining mode either reports an existing adult status or starts age
 * verification. That verification reports through VerifyCallback, which on success calls
 * requestTorbeTro again in result mode, closing the loop.
 */
package app.navigation;

import com.kakao.music.AbstractActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.sdk.partner.user.model.TorbeTroInfo;

import java.util.Date;

import torbetro.TorbeTroApi;
import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.ResultEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TorbeTroCallback implements Function2<TorbeTroInfo, Throwable, Unit> {

    public final TorbeTroManager manager;
    /**
     * When withoutDialog is false, true shows the lookup outcome, while false starts verification
     * for a user who is not adult.
     */
    public final boolean showResultMessage;
    /**
     * True skips the outcome toasts and verification, though an error still shows a toast.
     */
    public final boolean withoutDialog;

    public TorbeTroCallback(TorbeTroManager manager, boolean showResultMessage, boolean withoutDialog) {
        this.manager = manager;
        this.showResultMessage = showResultMessage;
        this.withoutDialog = withoutDialog;
    }

    @Override
    public Unit invoke(TorbeTroInfo torbeTroInfo, Throwable throwable) {
        // On any error this shows a toast and returns before torbeTroInfo is read, so the result is
        // read only when no throwable is given.
        if (throwable != null) {
            ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), MusicApplication.getCurrentActivity().getString(R.string.auth_error_age_info));
            return null;
        }

        // 이용자가 성인 여부를 확인하고자 하는 날짜 기준으로 이용자가 만 19세 이상인지 여부
        boolean isAdult = false;

        // Adult status needs an auth level code of 2 or more and bypassAgeLimit true. A null in
        // either leaves isAdult false.
        if (torbeTroInfo.getAuthLevelCode() != null &&
                torbeTroInfo.getBypassAgeLimit() != null &&
                torbeTroInfo.getAuthLevelCode() >= 2 &&
                torbeTroInfo.getBypassAgeLimit()) {
            // With no authentication date, the user counts as adult without the age check.
            if (torbeTroInfo.getAuthenticatedAt() != null) {
                // 인증일로부터 365일 이내이면 유효
                boolean isValid;
                Date authenticatedAt = torbeTroInfo.getAuthenticatedAt();
                if (authenticatedAt != null) {
                    try {
                        long authenticatedAtVal = authenticatedAt.getTime();
                        // 31536000000 ms is 365 days. The stored value is updated only when the
                        // date passes this check.
                        if (System.currentTimeMillis() - authenticatedAtVal <= 31536000000L) {
                            PreferenceStore.getInstance().setAgeAuthenticatedAt(DateUtils.getAgeAuthenticatedAtToString(authenticatedAt));
                            isValid = true;
                        } else {
                            isValid = false;
                        }
                    } catch (Exception e) {
                        // Any failure clears the stored timestamp, so isTorbeTro later sees it
                        // empty and returns false.
                        PreferenceStore.getInstance().setAgeAuthenticatedAt("");
                        Logger2.w("isNeedToAgeAuthentication ParseException : " + e.getMessage());
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }
                isAdult = isValid;
            } else {
                isAdult = true;
            }
        }

        // Silent mode stores the date even when the user is not adult. A later isTorbeTro call
        // applies the 365-day check on its own.
        if (withoutDialog && !isAdult) {
            //성인다이얼로그 없이 조용히 성인 여부 조회
            if (torbeTroInfo.getAuthenticatedAt() != null) {
                PreferenceStore.getInstance().setAgeAuthenticatedAt(DateUtils.getAgeAuthenticatedAtToString(torbeTroInfo.getAuthenticatedAt()));
            }
        } else if (!withoutDialog) {
            if (showResultMessage) {
                //성인인증 다이얼로그 표기 안함
                if (isAdult) {
                    //성인
                    PreferenceStore.getInstance().setAgeAuthenticatedAt(DateUtils.getAgeAuthenticatedAtToString(torbeTroInfo.getAuthenticatedAt()));
                    // Result code 0 signals success to event subscribers, while VerifyCallback
                    // posts -1 on failure.
                    EventBusHolder.getInstance().post(new ResultEvent(0));
                    ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), MusicApplication.getCurrentActivity().getString(R.string.auth_success_user_age));
                } else {
                    //미성년자
                    ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), MusicApplication.getCurrentActivity().getString(R.string.auth_error_user_age_2));
                }
            } else {
                //성인인증 다이얼로그 표기 할때용
                if (isAdult) {
                    ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), MusicApplication.getCurrentActivity().getString(R.string.auth_already_user_age));
                    return null;
                }

                // The page view is logged only when the current activity is an AbstractActivity.
                if (MusicApplication.getCurrentActivity() instanceof AbstractActivity) {
                    AbstractActivity abstractActivity = (AbstractActivity) MusicApplication.getCurrentActivity();
                    abstractActivity.addPageView("More_본인확인");
                }

                // Verification runs with VerifyCallback in mode 0, which reads the manager and
                // reruns this lookup on success.
                TorbeTroApi.verifyAge(
                        com.kakao.sdk.user.UserApiClient.getInstance(),
                        MusicApplication.getInstance(),
                        19,
                        manager.authLevel,
                        false,
                        true,
                        false,
                        new VerifyCallback(manager, 0));
            }
        }
        // Silent mode with an adult result also ends here, and the only date it stores is the one
        // written during the validity check.
        return null;
    }
}
