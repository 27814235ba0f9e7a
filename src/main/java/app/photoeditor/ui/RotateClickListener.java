/*
 * Rotates the current image's crop by 90 degrees, then notifies observers with ROTATE90. The
 * rotation must come first, so observers read the new state.
 */
package app.photoeditor.ui;

import android.view.View;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

public final class RotateClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public RotateClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ImageInfo imageInfo = this.activity.getCurrentImageInfo();
    imageInfo.cropRotate90degrees();
    imageInfo.notifyObservers(EditOperation.ROTATE90);
  }
}
