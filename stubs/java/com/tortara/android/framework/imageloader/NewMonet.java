// Stand-in for the tortara framework's request-style image loader (the framework jar is not
// served): the members the old screens call, loading through Glide, which is served.
package com.tortara.android.framework.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public final class NewMonet {

    /** Told when a load ends: with the view it was meant for (null for {@link #into()}). */
    public abstract static class MonetListener {
        public abstract void onLoaded(ImageView imageView, Bitmap bitmap);

        public abstract void onFailed();
    }

    private final Context context;
    private Object source;
    private int width;
    private int height;
    private MonetListener listener;

    private NewMonet(Context context) {
        this.context = context;
    }

    public static NewMonet with(Context context) {
        return new NewMonet(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public NewMonet load(String url) {
        this.source = url;
        return this;
    }

    /** Loads a drawable resource of the app instead of a URL. */
    public NewMonet load(int resId) {
        this.source = resId;
        return this;
    }

    /** Decodes the image at this size in pixels. */
    public NewMonet resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public NewMonet listener(MonetListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads the image and hands it to the listener only. */
    public void into() {
        into(null);
    }

    /** Loads the image into {@code view}; without a listener the view shows it, with one the listener does. */
    public void into(final ImageView view) {
        final MonetListener l = listener;
        if (l == null && view != null && width <= 0) {
            Glide.with(context).load(source).into(view);
            return;
        }
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (l != null) {
                    l.onLoaded(view, resource);
                } else if (view != null) {
                    view.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (l != null) {
                    l.onFailed();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
