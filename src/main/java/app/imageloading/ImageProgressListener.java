/*
 * Reports an image load's progress as current out of total.
 */
package app.imageloading;

import android.view.View;

public interface ImageProgressListener {
    public void onProgressUpdate(String imageUri, View view, int current, int total);
}
