/*
 * Click handler that, on any view it is set on, calls hideIntensityPanel(true) on the
 * PhotoActivity it was built with.
 */
package imagepicker;

import android.view.View;

import com.kakao.music.image.PhotoActivity;

public final class PhotoActivityClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoActivityClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideIntensityPanel(true);
    }
}
