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
  
  public QuitClickListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    PhotoActivity localPhotoActivity = this.activity;
    Iterator localIterator = localPhotoActivity.imageInfos.iterator();
    while (localIterator.hasNext()) {
      // One edited image is enough to ask first; confirming finishes the same way as below.
      if (((ImageInfo)localIterator.next()).isEdited())
      {
        FragmentManager localFragmentManager = localPhotoActivity.getSupportFragmentManager();
        ConfirmDialogFragment2.create(StringIds.pe_photos_quit_confirm, new QuitConfirmListener(localPhotoActivity)).show(localFragmentManager, "CONFIRM_DIALOG");
        return;
      }
    }
    // With nothing edited, or an empty list, the activity quits at once with result 0.
    localPhotoActivity.setResult(0);
    localPhotoActivity.finish();
  }
}
