/*
 * Reacts when the pager settles on a page. It records the page as the activity's current index and
 * loads that thumbnail in the image list. It then hands the page's ImageInfo to the filter list,
 * refreshes the page number, hides the intensity panel and moves the seek bar to the stored
 * intensity.
 */
package app.photoeditor.ui;

import androidx.viewpager.widget.ViewPager;

import com.kakao.fotolab.photoeditor.PhotoActivity;
import com.kakao.fotolab.photoeditor.data.ImageInfo;
import com.kakao.fotolab.photoeditor.fragment.FilterListFragment;
import com.kakao.fotolab.photoeditor.fragment.ImageListFragment;

public final class PageChangeListener
  extends ViewPager.SimpleOnPageChangeListener
{
  public final PhotoActivity activity;
  
  public PageChangeListener(PhotoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPageSelected(int position)
  {
    // currentIndex must be set first, because the next call reads it back to pick the thumbnail.
    activity.currentIndex = position;
    Object fragment = (ImageListFragment)activity.getSupportFragmentManager().findFragmentById(ViewIds.photos_image_list);
    ((ImageListFragment)fragment).loadImageThumb(activity.currentIndex);
    // Pager positions are used directly as indices into imageInfos, so both must list images in
    // the same order.
    ImageInfo imageInfo = (ImageInfo)activity.imageInfos.get(position);
    fragment = (FilterListFragment)activity.getSupportFragmentManager().findFragmentById(ViewIds.photos_filter_list);
    ((FilterListFragment)fragment).setImageInfo(imageInfo);
    activity.updatePageNumber();
    activity.hideIntensityPanel(true);
    // Scales the stored 0-to-1 intensity back to the bar's range. For example, 0.5 with a max of
    // 255 gives 127, since the cast truncates.
    activity.intensitySeekBar.setProgress((int)(imageInfo.getFilterIntensity() * activity.intensitySeekBar.getMax()));
  }
}
