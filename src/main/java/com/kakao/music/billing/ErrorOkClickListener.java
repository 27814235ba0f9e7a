/*
 * Handles the OK button of the payment error dialog by writing one error log line; the alert
 * dialog closes on its own when a button is pressed.
 */
package com.kakao.music.billing;

import android.content.DialogInterface;

import app.navigation.Logger2;

/**
 * 결제 오류 다이얼로그의 확인 버튼 리스너
 */
public final class ErrorOkClickListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Logger2.error("exception.getErrorType(). ok. ");
    }
}
