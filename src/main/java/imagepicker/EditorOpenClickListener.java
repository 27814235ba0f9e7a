/*
 * Opens the editor for the image currently shown in PhotoActivity when the bound view is clicked.
 */
package imagepicker;

import android.view.View;

import androidx.annotation.NonNull;

import com.kakao.music.image.PhotoActivity;

/**
 * 편집기 오픈 클릭 리스너.
 *
 */
public final class EditorOpenClickListener implements View.OnClickListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * EditorOpenClickListener 생성자.
     * @param activity 액티비티
     */
    public EditorOpenClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        @NonNull PhotoActivity a = this.activity; // photoActivity
        // openEditor starts EditorActivity for a result with REQUEST_CODE_EDITOR, so the outcome
        // comes back to this activity's onActivityResult under that code.
        PhotoEditorLauncher.openEditor(a, a.getCurrentImageInfo());
    }
}
