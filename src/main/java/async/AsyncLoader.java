package async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that runs loadInBackground once started and keeps its last result: a restart hands
 * back the kept result unless the content changed.
 */
public abstract class AsyncLoader<T> extends AsyncTaskLoader<T> {
    private T result;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (result == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
    }
}
