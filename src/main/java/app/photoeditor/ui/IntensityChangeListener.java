package app.photoeditor.ui;

import android.widget.SeekBar;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

public final class IntensityChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final PhotoActivity activity;
  
  public IntensityChangeListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    ImageInfo localImageInfo = this.activity.getCurrentImageInfo();
    // Progress is divided by 255: progress 255 gives 1.0, progress 128 about 0.502.
    float f = paramInt / 255.0F;
    localImageInfo.setFilterIntensity(f);
    // Every change is stored, but observers are told only of changes made by the user.
    if (paramBoolean) {
      localImageInfo.notifyObservers(EditOperation.INTENSITY);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
