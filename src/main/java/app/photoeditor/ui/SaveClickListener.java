package app.photoeditor.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class SaveClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public SaveClickListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    PhotoActivity localPhotoActivity = this.activity;
    // Only a check result of 0 shows the dialog now; otherwise the result comes back under request
    // code 105.
    if (ContextCompat.checkSelfPermission(localPhotoActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
    {
      localPhotoActivity.showSaveDialog();
      return;
    }
    ActivityCompat.requestPermissions(localPhotoActivity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 105);
  }
}
