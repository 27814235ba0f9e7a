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
  
  public PageChangeListener(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
  }
  
  @Override
  public final void onPageSelected(int paramInt)
  {
    PhotoActivity localPhotoActivity = this.activity;
    // The index is stored first because the thumbnail load below reads it back.
    localPhotoActivity.currentIndex = paramInt;
    Object localObject = (ImageListFragment)localPhotoActivity.getSupportFragmentManager().findFragmentById(ViewIds.photos_image_list);
    ((ImageListFragment)localObject).loadImageThumb(localPhotoActivity.currentIndex);
    // The page position must be a valid index into imageInfos.
    ImageInfo localImageInfo = (ImageInfo)localPhotoActivity.imageInfos.get(paramInt);
    localObject = (FilterListFragment)localPhotoActivity.getSupportFragmentManager().findFragmentById(ViewIds.photos_filter_list);
    ((FilterListFragment)localObject).setImageInfo(localImageInfo);
    localPhotoActivity.updatePageNumber();
    localPhotoActivity.hideIntensityPanel(true);
    // Sets the seek bar from this page's stored intensity: 0.5 with a maximum of 255 gives
    // progress 127, as the cast truncates.
    localPhotoActivity.intensitySeekBar.setProgress((int)(localImageInfo.getFilterIntensity() * localPhotoActivity.intensitySeekBar.getMax()));
  }
}
