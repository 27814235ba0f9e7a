package app.photoeditor.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;

public final class DrawerStateListener
  extends DrawerLayout.SimpleDrawerListener
{
  public final PhotoActivity activity;
  
  public DrawerStateListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onDrawerStateChanged(int paramInt)
  {
    PhotoActivity localPhotoActivity = this.activity;
    // 8388611 is Gravity.START. While that drawer is still hidden and starts dragging (1) or
    // settling (2), the list is scrolled to the current page.
    if ((!localPhotoActivity.drawerLayout.isDrawerVisible(8388611)) && ((paramInt == 1) || (paramInt == 2))) {
      ((ImageListFragment)localPhotoActivity.getSupportFragmentManager().findFragmentById(ViewIds.photos_image_list)).setImagePosition(localPhotoActivity.currentIndex);
    }
  }
}
