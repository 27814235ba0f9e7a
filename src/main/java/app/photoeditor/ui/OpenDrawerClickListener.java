/*
 * Click handler that opens the activity's drawer, passing the gravity literal 3. The RtlHardcoded
 * suppression silences lint about that fixed value.
 */
package app.photoeditor.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class OpenDrawerClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public OpenDrawerClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @SuppressLint({"RtlHardcoded"})
  public final void onClick(View view)
  {
    this.activity.drawerLayout.openDrawer(3);
  }
}
