/*
 * Completion callback for a re-filter started from ImageFragment.update: when the filter library
 * finishes, it hides the fragment's progress bar and reapplies the image's stored filter intensity
 * to its view.
 */
package app.imageedit;

import android.graphics.Bitmap;
import android.view.View;

import app.imageedit.ImagePagerAdapter.ImageFragment;

import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.loader.MTFilter;

public final class ImageFilterCallback implements MTImageFilterDelegate
{
  public final ImageFragment fragment;

  public ImageFilterCallback(ImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFinishAsyncFiltering(MTFilter filter, Bitmap filteredBitmap, MTError error)
  {
    fragment.progressBar.setVisibility(View.GONE);
    fragment.imageView.setIntensity(fragment.imageInfo.getFilterIntensity());
  }
}
