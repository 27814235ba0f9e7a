/*
 * Stores the seek bar's position as the current image's filter intensity. Observers are notified
 * only when the user moves the bar.
 */
package app.photoeditor.ui;

import android.widget.SeekBar;

import app.imageedit.EditOperation;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

public final class IntensityChangeListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final PhotoActivity activity;
  
  public IntensityChangeListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    ImageInfo imageInfo = this.activity.getCurrentImageInfo();
    // Progress is divided by 255 to give a 0-to-1 intensity. For example, 255 gives 1.0 and 128
    // gives about 0.502.
    float f = progress / 255.0F;
    imageInfo.setFilterIntensity(f);
    // PageChangeListener's setProgress arrives with fromUser false. The value is then stored
    // without triggering an INTENSITY update.
    if (fromUser) {
      imageInfo.notifyObservers(EditOperation.INTENSITY);
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
