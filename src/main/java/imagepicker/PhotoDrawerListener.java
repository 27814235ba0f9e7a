/*
 * Scrolls the drawer's thumbnail list to the photo being viewed, using PhotoActivity.currentIndex,
 * at the moment a closed start drawer begins to move.
 */
package imagepicker;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;
import com.kakao.music.R;
import com.kakao.music.image.PhotoActivity;

/**
 * 드로어 리스너.
 *
 */
public final class PhotoDrawerListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * 액티비티
     */
    @NonNull
    public final PhotoActivity activity;

    /**
     * PhotoDrawerListener 생성자.
     * @param activity 액티비티
     */
    public PhotoDrawerListener(@NonNull PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int state) {
        PhotoActivity a = this.activity;
        // The visibility check limits scrolling to a drawer that was fully closed, so state
        // changes while it is already open leave the list where the user put it.
        if (!a.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            if (state == DrawerLayout.STATE_DRAGGING || state == DrawerLayout.STATE_SETTLING) {
                // 닫혀 있던 drawer 가 움직이기 시작하면 현재 선택된 index 로 스크롤.
                ((ImageListFragment) a.getSupportFragmentManager().findFragmentById(R.id.photos_image_list)).setImagePosition(a.currentIndex);
            }
        }
    }
}
