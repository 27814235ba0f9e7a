/*
 * Opens the photo screen's side drawer when the bound view is clicked, through the drawerLayout
 * field of the PhotoActivity it holds.
 */
package imagepicker;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.kakao.music.image.PhotoActivity;

/**
 * 드로어 오픈 클릭 리스너.
 *
 */
public final class DrawerOpenClickListener implements View.OnClickListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * DrawerOpenClickListener 생성자.
     * @param activity 액티비티
     */
    public DrawerOpenClickListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Gravity.LEFT is a fixed edge rather than START, so the lint check for hardcoded
     * right-to-left gravity is silenced here.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View v) {
        this.activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
