package app.photoeditor.ui;

import android.view.View;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

public final class RotateClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public RotateClickListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ImageInfo localImageInfo = this.activity.getCurrentImageInfo();
    // The crop is rotated before observers are told, so they see the new state.
    localImageInfo.cropRotate90degrees();
    localImageInfo.notifyObservers(EditOperation.ROTATE90);
  }
}
