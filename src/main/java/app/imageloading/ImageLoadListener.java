/*
 * Callbacks for one image load, each given the image URI and target view: start, completion with
 * the bitmap, failure with a reason, or cancellation.
 */
package app.imageloading;

import android.graphics.Bitmap;
import android.view.View;

import app.imageloader2.LoadFailure;

public interface ImageLoadListener {

    public void onLoadingCancelled(String imageUri, View view);

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    public void onLoadingFailed(String imageUri, View view, LoadFailure failReason);

    public void onLoadingStarted(String imageUri, View view);
}
