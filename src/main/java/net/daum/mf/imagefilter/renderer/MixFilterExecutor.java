package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.loader.MTFilter;
import net.daum.mf.imagefilter.renderer.gl.GLRenderer;

/**
 * Runs filtering for image views one at a time on a background thread. Each view has at most one
 * run: a new one for the same view cancels the old. When a run ends, on the main thread, the
 * filtered image goes into the view and the delegate is told.
 */
public final class MixFilterExecutor {
    private static final MixFilterExecutor instance = new MixFilterExecutor();

    public static MixFilterExecutor getInstance() {
        return instance;
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The pending run of each view. */
    private final Map<View, Future<?>> pending = new WeakHashMap<>();

    private MixFilterExecutor() {
    }

    public void submit(final Bitmap original, final MTFilter filter, final float intensity,
            final ImageView view, final MTImageFilterDelegate delegate) {
        cancel(view);
        final RendererParam param = new RendererParam();
        param.setOriginalImage(original);
        param.setFilterInfo(filter.getFilterInfo());
        param.setIntensity(intensity);
        final Future<?>[] self = new Future<?>[1];
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                MTError error = null;
                try {
                    MixFilterProcess process = new MixFilterProcess();
                    process.setRenderWithParam(new GLRenderer(), param);
                    result = process.imageFiltered();
                    if (result == null) {
                        error = new MTError("filtering of " + filter.getId() + " gave no image");
                    }
                } catch (RuntimeException | OutOfMemoryError e) {
                    error = new MTError(String.valueOf(e));
                }
                final Bitmap filtered = result;
                final MTError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            // A run cancelled or replaced meanwhile delivers nothing.
                            if (pending.get(view) != self[0]) {
                                return;
                            }
                            pending.remove(view);
                        }
                        if (filtered != null) {
                            view.setImageBitmap(filtered);
                        }
                        if (delegate != null) {
                            delegate.onFinishAsyncFiltering(filter, filtered, failure);
                        }
                    }
                });
            }
        };
        synchronized (pending) {
            self[0] = worker.submit(run);
            pending.put(view, self[0]);
        }
    }

    /** Cancels the view's pending run; true when there was one. */
    public boolean cancel(View view) {
        Future<?> run;
        synchronized (pending) {
            run = pending.remove(view);
        }
        if (run == null) {
            return false;
        }
        run.cancel(false);
        return true;
    }
}
