/*
 * Toggles the filter list fragment between shown and hidden in one animated fragment transaction.
 * When the list is shown, it may also reveal the intensity panel.
 */
package app.photoeditor.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;

import net.daum.mf.imagefilter.FilterId;

public final class FilterToggleClickListener
  implements View.OnClickListener
{
  public final PhotoActivity activity;

  public FilterToggleClickListener(PhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    FilterListFragment filterListFragment = (FilterListFragment)activity.getSupportFragmentManager().findFragmentById(ViewIds.photos_filter_list);
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    // Custom animations apply only to operations added after them, so this call must come before
    // show or hide.
    transaction.setCustomAnimations(AnimResources.pe_slide_in_up, AnimResources.pe_slide_out_down);
    // When showing, the intensity panel also appears unless the current filter is
    // FilterId.ORIGINAL. Hiding the list leaves the panel as it is.
    if (filterListFragment.isHidden())
    {
      transaction.show(filterListFragment);
      String filterId = activity.getCurrentImageInfo().getFilterId();
      if (!FilterId.ORIGINAL.equals(filterId)) {
        activity.showIntensityPanel(true);
      }
    }
    else
    {
      transaction.hide(filterListFragment);
    }
    // commit schedules the transaction to run later; it does not take effect before onClick
    // returns.
    transaction.commit();
  }
}
