package app.photoeditor.ui;

import androidx.fragment.app.DialogFragment;

import app.imageedit.ConfirmDialogFragment2;

import com.kakao.fotolab.photoeditor.PhotoActivity;

public final class QuitConfirmListener
  implements ConfirmDialogFragment2.ConfirmListener
{
  public final PhotoActivity activity;
  
  public QuitConfirmListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onOK(DialogFragment paramDialog)
  {
    PhotoActivity localPhotoActivity = this.activity;
    // Confirming quits with result code 0, RESULT_CANCELED, so the caller gets a canceled result.
    localPhotoActivity.setResult(0);
    localPhotoActivity.finish();
  }
  
  @Override
  public final void onCancel(DialogFragment paramDialog) {}
}
