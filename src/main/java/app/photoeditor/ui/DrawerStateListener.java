/*
 * Listens to drawer state changes. While the drawer is still hidden, it scrolls the image list
 * fragment to the activity's current index, so the list shows the right item as the drawer
 * appears.
 */
package app.photoeditor.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;

public final class DrawerStateListener
  extends DrawerLayout.SimpleDrawerListener
{
  public final PhotoActivity activity;
  
  public DrawerStateListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onDrawerStateChanged(int newState)
  {
    // Acts only for state values 1 or 2, and only while the drawer at gravity 8388611 is not yet
    // visible. Other states, or a drawer already on screen, leave the list alone.
    if ((!activity.drawerLayout.isDrawerVisible(8388611)) && ((newState == 1) || (newState == 2))) {
      ((ImageListFragment)activity.getSupportFragmentManager().findFragmentById(ViewIds.photos_image_list)).setImagePosition(activity.currentIndex);
    }
  }
}
