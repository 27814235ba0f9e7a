/*
 * Save click handler. When the write-external-storage check returns 0, it shows the save dialog.
 * Otherwise it only requests that permission with request code 105, so no dialog appears on that
 * click.
 */
package app.photoeditor.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class SaveClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public SaveClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
    {
      activity.showSaveDialog();
      return;
    }
    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 105);
  }
}
