/*
 * Saves the picked images when the bound view is clicked, by calling saveImages on the
 * PhotoActivity it holds.
 */
package imagepicker;

import android.view.View;

import androidx.annotation.NonNull;

import com.kakao.music.image.PhotoActivity;

/**
 * 이미지 저장 클릭 리스너.
 *
 */
public final class PhotoActionClickListener implements View.OnClickListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * PhotoActionClickListener 생성자.
     * @param activity 액티비티
     */
    public PhotoActionClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveImages();
    }
}
