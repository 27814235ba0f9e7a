/*
 * Rotates the current image by 90 degrees when the bound view is clicked and tells the image's
 * observers about the change.
 */
package imagepicker;

import android.view.View;

import androidx.annotation.NonNull;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.image.PhotoActivity;

/**
 * 이미지 회전 클릭 리스너.
 *
 */
public final class RotateClickListener implements View.OnClickListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * RotateClickListener 생성자.
     * @param activity 액티비티
     */
    public RotateClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageInfo ii = this.activity.getCurrentImageInfo();
        // The crop is rotated before observers are notified with ROTATE90, so they see the new
        // orientation.
        ii.cropRotate90degrees();
        ii.notifyObservers(EditOperation.ROTATE90);
    }
}
