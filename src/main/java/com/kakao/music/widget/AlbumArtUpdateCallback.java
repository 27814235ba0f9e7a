/*
 * Continuation for the album-art load that MusicWidgetProvider chains on the UI executor. When the
 * load produced a usable bitmap, it puts the bitmap into that widget's cover view and pushes the
 * same RemoteViews again.
 */
package com.kakao.music.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.kakao.music.R;

import bolts.Continuation;
import bolts.Task;

public final class AlbumArtUpdateCallback implements Continuation<Bitmap, Bitmap> {

    public final RemoteViews views;
    public final AppWidgetManager manager;
    public final int widgetId;

    public AlbumArtUpdateCallback(RemoteViews views, AppWidgetManager manager, int widgetId) {
        this.views = views;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override public Bitmap then(Task<Bitmap> task) throws Exception {
        if (!task.isFaulted()) {
            Bitmap bmp = task.getResult();
            // A faulted task, the loader's null result or a zero-byte bitmap leaves the cover view
            // as it was. Null is returned in every case.
            if (null != bmp && 0 < bmp.getByteCount()) {
                views.setImageViewBitmap(R.id.notibar_album_image, bmp);
                manager.updateAppWidget(widgetId, views);
            }
        }
        return null;
    }
}
