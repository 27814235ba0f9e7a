/*
 * Click handler that opens the editor for the image currently shown. It goes through
 * PhotoEditorLauncher.openEditor, which starts it for result with request code 2000.
 */
package app.photoeditor.ui;

import android.view.View;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class EditClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public EditClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PhotoEditorLauncher.openEditor(activity, activity.getCurrentImageInfo());
  }
}
