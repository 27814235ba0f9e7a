package imagepicker;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.music.image.PhotoActivity;

/**
 * 필터의 강도 조절 리스너.
 *
 */
public final class PhotoIntensityListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Photo 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * PhotoIntensityListener 생성자.
     * @param activity 액티비티
     */
    public PhotoIntensityListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 프로그레스 바의 위치 변경에 대한 리스너.
     * @param seekBar 프로그레스 바
     * @param progress 변경된 프로그레스 값
     * @param fromUser User 동작에 대한 업데이트인지 여부
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        @NonNull ImageInfo ii = this.activity.getCurrentImageInfo();
        // Maps progress 0..255 onto intensity 0.0..1.0 by dividing by 255; for example, 51 gives
        // 0.2.
        ii.setFilterIntensity((float) progress / 255);
        // The value is stored on every change, but observers are notified only when the user drags
        // the bar, not when it is set from code.
        if (fromUser) {
            ii.notifyObservers(EditOperation.INTENSITY);
        }
    }

    /**
     * (사용 안함)
     * @param seekBar 프로그레스 바
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    /**
     * (사용 안함)
     * @param seekBar 프로그레스 바
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
