/*
 * Handles the quit button. If any image in the activity's list has been edited, a confirmation
 * dialog is shown, and its OK finishes the screen through QuitConfirmListener. Otherwise the
 * activity sets result 0 and finishes at once.
 */
package app.photoeditor.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.imageedit.ConfirmDialogFragment2;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;

import java.util.Iterator;

public final class QuitClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;
  
  public QuitClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Iterator iterator = activity.imageInfos.iterator();
    // The loop stops at the first edited image, so at most one dialog is shown per click.
    while (iterator.hasNext()) {
      if (((ImageInfo)iterator.next()).isEdited())
      {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag "CONFIRM_DIALOG" names the shown fragment in the activity's fragment manager.
        ConfirmDialogFragment2.create(StringIds.pe_photos_quit_confirm, new QuitConfirmListener(activity)).show(fragmentManager, "CONFIRM_DIALOG");
        return;
      }
    }
    // An empty image list also reaches this point and finishes straight away.
    activity.setResult(0);
    activity.finish();
  }
}
