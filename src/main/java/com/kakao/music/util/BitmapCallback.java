/*
 * Callback interface that receives a bitmap once loading has completed.
 */
package com.kakao.music.util;

import android.graphics.Bitmap;

public interface BitmapCallback{
    void onCompleted(Bitmap bitmap);
}
