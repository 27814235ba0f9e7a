package com.kakao.tv.player.network.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An image view that loads its picture from a url: the default image shows while it loads, the
 * failed image when it can't be had. A cover that arrives after its video started playing is not
 * shown.
 */
public class MonetImageView extends AppCompatImageView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "kakaotv-image");
        t.setDaemon(true);
        return t;
    });

    public interface OnMonetImageViewListener {
        boolean isPlaying();
    }

    public int defaultImage;
    public int failedImageResource;
    public OnMonetImageViewListener monetImageViewListener;
    private String loadingUrl;

    public MonetImageView(Context context) {
        super(context);
    }

    public MonetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MonetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public int getFailedImageResource() {
        return failedImageResource;
    }

    public void setFailedImageResource(int failedImageResource) {
        this.failedImageResource = failedImageResource;
    }

    public void setOnMonetImageViewListener(OnMonetImageViewListener listener) {
        this.monetImageViewListener = listener;
    }

    /** Loads url into the view; with setImageBackground the layout theme colour tints it. */
    public void load(final String url, boolean setImageBackground, int layoutTheme) {
        if (setImageBackground && layoutTheme > 0) {
            setColorFilter(layoutTheme);
        }
        if (defaultImage != 0) {
            setImageResource(defaultImage);
        }
        loadingUrl = url;
        if (TextUtils.isEmpty(url)) {
            showFailed();
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
                // shown as failed below
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (!url.equals(loadingUrl)) {
                    return;
                }
                if (result == null) {
                    showFailed();
                } else if (monetImageViewListener == null || !monetImageViewListener.isPlaying()) {
                    setImageBitmap(result);
                }
            });
        });
    }

    private void showFailed() {
        if (failedImageResource != 0) {
            setImageResource(failedImageResource);
        }
    }
}
