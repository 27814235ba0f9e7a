/*
 * Applies an asynchronously loaded bitmap as the large icon of a notification builder. Only
 * notifications built from that builder after onLoad runs carry the icon.
 */
package com.kakao.music.player;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.image.ImageLoader2;

public final class NotificationIconCallback extends ImageLoader2.SimpleLoadCallback {
    public final NotificationCompat.Builder builder;
    
    public NotificationIconCallback(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onLoad(Bitmap bitmap) {
        super.onLoad(bitmap);
        builder.setLargeIcon(bitmap);
    }
}
