package com.kakao.music.billing;

import android.content.DialogInterface;

import app.navigation.TorbeTroManager;

/**
 * 성인 인증 다이얼로그의 확인 버튼 리스너. 성인 인증을 요청한다.
 */
public final class TorbeTroClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only starts authentication. The purchase must be started again afterwards.
        TorbeTroManager.getInstance().requestCheckTorbeTro();
    }
}
