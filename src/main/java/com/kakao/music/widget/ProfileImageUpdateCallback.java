/*
 * Continuation for the profile-image load, run on the UI executor. It turns a usable bitmap into a
 * circular one with CommonUtils.createCircleBitmap, sets it on the widget's avatar view and pushes
 * that widget's RemoteViews again.
 */
package com.kakao.music.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.kakao.music.R;
import com.kakao.music.util.CommonUtils;

import bolts.Continuation;
import bolts.Task;

public final class ProfileImageUpdateCallback implements Continuation<Bitmap, Bitmap> {

    public final RemoteViews views;
    public final AppWidgetManager manager;
    public final int widgetId;

    public ProfileImageUpdateCallback(RemoteViews views, AppWidgetManager manager, int widgetId) {
        this.views = views;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override public Bitmap then(Task<Bitmap> task) throws Exception {
        if (!task.isFaulted()) {
            Bitmap bmp = task.getResult();
            // Faulted tasks, the loader's null result and zero-byte bitmaps are ignored, leaving
            // the avatar view as it was. Null is returned in every case.
            if (null != bmp && 0 < bmp.getByteCount()) {
                Bitmap bitmap = CommonUtils.createCircleBitmap(bmp);
                views.setImageViewBitmap(R.id.notibar_my_image, bitmap);

                manager.updateAppWidget(widgetId, views);
            }
        }
        return null;
    }
}
