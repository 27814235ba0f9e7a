/*
 * Handles the answer to the quit confirmation dialog: cancel keeps the photo screen open, OK
 * closes it with a cancelled result.
 */
package imagepicker;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.imageedit.ConfirmDialogFragment2;

import com.kakao.music.image.PhotoActivity;

/**
 * 종료 확인 다이얼로그 결과를 처리하는 리스너.
 *
 */
public final class PhotoQuitDialogListener implements ConfirmDialogFragment2.ConfirmListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * PhotoQuitDialogListener 생성자.
     * @param activity 액티비티
     */
    public PhotoQuitDialogListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling only dismisses the dialog; the activity and any edits stay as they are.
     */
    @Override
    public void onCancel(@NonNull DialogFragment dialog) {
        // do nothing
    }

    @Override
    public void onOK(@NonNull DialogFragment dialog) {
        Activity a = this.activity;
        // The result is set before finish so the activity that started this screen for a result
        // receives RESULT_CANCELED.
        a.setResult(Activity.RESULT_CANCELED);
        a.finish();
    }
}
