package app.photoeditor.ui;

import android.view.View;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class ToggleClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public ToggleClickListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Every click hides the intensity panel, passing true; the clicked view is ignored.
    this.activity.hideIntensityPanel(true);
  }
}
