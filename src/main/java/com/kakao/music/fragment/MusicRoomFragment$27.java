/*
 * Image-load callback that shows the loaded bitmap as the room background, then copies the bottom
 * band of that rendered view into a second image view. The band height comes from the fragment's
 * bottomStripHeight field. A failed load leaves both views untouched.
 */
package com.kakao.music.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tortara.android.framework.imageloader.NewMonet;

class MusicRoomFragment$27
  implements NewMonet.MonetListener
{
  final MusicRoomFragment fragment;

  MusicRoomFragment$27(MusicRoomFragment paramMusicRoomFragment)
  {
    this.fragment = paramMusicRoomFragment;
  }

  @Override
  public void onLoaded(ImageView paramImageView, Bitmap paramBitmap)
  {
    this.fragment.backgroundImageView.setImageBitmap(paramBitmap);
    this.fragment.backgroundImageView.setDrawingCacheEnabled(true);
    // The drawing cache holds the view as drawn at its own size, so the crop matches the screen
    // rather than the source bitmap. For example, a 1080x1920 view with a strip height of 150
    // yields a 1080x150 crop starting at y = 1770.
    Bitmap localBitmap = this.fragment.backgroundImageView.getDrawingCache();
    if (localBitmap != null)
    {
      // cut the bottom strip out of the rendered background
      Bitmap bottomStrip = Bitmap.createBitmap(localBitmap, 0, localBitmap.getHeight() - this.fragment.bottomStripHeight, localBitmap.getWidth(), this.fragment.bottomStripHeight);
      this.fragment.bottomStripImageView.setImageBitmap(bottomStrip);
      this.fragment.backgroundImageView.setDrawingCacheEnabled(false);
    }
  }

  @Override
  public void onFailed()
  {
  }
}
