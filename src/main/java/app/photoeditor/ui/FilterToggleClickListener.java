package app.photoeditor.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;

import net.daum.mf.imagefilter.FilterId;

/**
 * Shows or hides the filter list with a slide animation.
 */
public final class FilterToggleClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;

  public FilterToggleClickListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    PhotoActivity localPhotoActivity = this.activity;
    FilterListFragment localFilterListFragment = (FilterListFragment)localPhotoActivity.getSupportFragmentManager().findFragmentById(ViewIds.photos_filter_list);
    FragmentTransaction localTransaction = localPhotoActivity.getSupportFragmentManager().beginTransaction();
    localTransaction.setCustomAnimations(AnimResources.pe_slide_in_up, AnimResources.pe_slide_out_down);
    if (localFilterListFragment.isHidden())
    {
      localTransaction.show(localFilterListFragment);
      String localFilterId = localPhotoActivity.getCurrentImageInfo().getFilterId();
      // When the list is shown, the intensity panel appears too, unless the current filter is
      // ORIGINAL.
      if (!FilterId.ORIGINAL.equals(localFilterId)) {
        localPhotoActivity.showIntensityPanel(true);
      }
    }
    else
    {
      // Hiding leaves the intensity panel as it is.
      localTransaction.hide(localFilterListFragment);
    }
    // Commit schedules the transaction; it is not applied at once.
    localTransaction.commit();
  }
}
