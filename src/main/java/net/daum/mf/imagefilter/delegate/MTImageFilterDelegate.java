package net.daum.mf.imagefilter.delegate;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * Told on the main thread when an asynchronous filtering run ends: the filtered image, or null
 * with the error.
 */
public interface MTImageFilterDelegate {
    void onFinishAsyncFiltering(MTFilter filter, Bitmap filteredBitmap, MTError error);
}
