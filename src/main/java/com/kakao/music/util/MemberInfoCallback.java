/*
 * Handles the reply to a member-info request. On success it passes the returned MemberDto to
 * CrashReporter.setUserName. On error it logs the code and message, posts an ErrorEvent for code
 * 400 or writes an extra crash log line for 403, and then, whatever the code, logs a summary line
 * and records a CrashReporter.BillingError.
 */
package com.kakao.music.util;

import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberDto;

import crash.CrashReporter;
import app.event.ErrorEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;


public final class MemberInfoCallback extends ApiCallback<MemberDto> {
    public MemberInfoCallback(AbstractActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(MemberDto res) {
        CrashReporter.setUserName(res);
    }

    @Override
    public void onError(ErrorMessage error) {
        Logger2.e("load Me error : " + error.getCode() + ", " + error.getMessage());

        // Both special cases fall through to the unconditional logging below, so a 403 writes two
        // crash log lines and a 400 is both posted as an ErrorEvent and recorded as an exception.
        if (error.getCode() == 400) {
            EventBusHolder.getInstance().post(new ErrorEvent("MusicActivityUtils::checkKakaoMusicMember() members/me 400 : " + error.getMessage()));

        } else if (error.getCode() == 403) {
            CrashReporter.getInstance().log("MusicActivity::checkKakaoMusicMember()::members/me resCode: 403 Error : [" + error.getCode() + "] " + error.getMessage());
        }

        String errorMessage = "MusicActivity::checkKakaoMusicMember() members/me Error : " + error.getCode() + ", " + error.getMessage() + ", " + error.getStackTrace();
        CrashReporter.getInstance().log(errorMessage);
        CrashReporter.getInstance().recordException(new CrashReporter.BillingError(errorMessage));
    }
}
