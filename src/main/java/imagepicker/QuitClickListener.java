/*
 * Handles the quit button of the photo screen: if any image has been edited it asks for
 * confirmation first, otherwise it closes the screen at once with a cancelled result.
 */
package imagepicker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.imageedit.ConfirmDialogFragment2;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.R;
import com.kakao.music.image.PhotoActivity;

/**
 * Click listener that decides whether quitting needs a confirmation dialog.
 */
public final class QuitClickListener implements View.OnClickListener {
    @NonNull
    public final PhotoActivity activity;

    public QuitClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        @NonNull PhotoActivity a = this.activity; // photoActivity
        // The first edited image found shows the dialog and returns, so only one dialog appears
        // however many images were edited.
        for (ImageInfo ii : a.imageInfos) {
            if (ii.isEdited()) {
                FragmentManager fm = a.getSupportFragmentManager();
                ConfirmDialogFragment2.create(R.string.pe_photos_quit_confirm, new PhotoQuitDialogListener(a)).show(fm, "CONFIRM_DIALOG");
                return;
            }
        }
        // Reached only when no image is edited, so the screen closes the same way
        // PhotoQuitDialogListener.onOK does.
        Activity a2 = a;
        a2.setResult(Activity.RESULT_CANCELED);
        a2.finish();
    }

}
