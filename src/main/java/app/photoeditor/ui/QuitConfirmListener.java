/*
 * Dialog listener for the quit confirmation. OK sets result 0 and finishes, the same as
 * QuitClickListener's path with no edits. Cancel does nothing, so the activity stays open with its
 * edits.
 */
package app.photoeditor.ui;

import androidx.fragment.app.DialogFragment;

import app.imageedit.ConfirmDialogFragment2;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class QuitConfirmListener
  implements ConfirmDialogFragment2.ConfirmListener
{
  public final PhotoActivity activity;
  
  public QuitConfirmListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onOK(DialogFragment dialog)
  {
    activity.setResult(0);
    activity.finish();
  }
  
  @Override
  public final void onCancel(DialogFragment dialog) {}
}
