/*
 * Shows a dialog saying migration failed and asking the user to retry later, or to reinstall if
 * the problem continues. Pressing OK finishes the splash activity.
 */
package com.kakao.music;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 마이그레이션 에러 다이얼로그 출력
 */
public final class MigrationErrorDialogRunnable implements Runnable {
    public final SplashActivity activity;

    public MigrationErrorDialogRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String errorMessage = "마이그레이션 작업중 문제가 발생했습니다.\n잠시후 다시 시도해 주시기 바랍니다.\n계속해서 문제가 발생할경우 앱을 삭제후 다시 설치해 주세요.";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
        Dialog dialog = builder.create();
        // The dialog is always built, but it is shown only while the activity is not finishing, so
        // no window is opened for an activity that is being closed.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
