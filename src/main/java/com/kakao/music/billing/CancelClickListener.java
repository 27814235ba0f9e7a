package com.kakao.music.billing;

import android.content.DialogInterface;

/**
 * 성인 인증 다이얼로그의 취소 버튼 리스너
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing.
    }
}
