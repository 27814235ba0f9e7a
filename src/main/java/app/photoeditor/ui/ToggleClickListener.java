/*
 * Click handler whose only action is hiding the activity's intensity panel, passing true as
 * PageChangeListener also does.
 */
package app.photoeditor.ui;

import android.view.View;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class ToggleClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public ToggleClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.hideIntensityPanel(true);
  }
}
