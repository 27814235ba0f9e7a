package com.kakao.music.dialog;

import android.content.DialogInterface;

/**
 * 취소 버튼 리스너 (별도 동작 없음)
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * AlertDialog dismisses itself after any button press, so nothing is needed here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
