package com.kakao.music.task.base;

/**
 * The tasks' own AsyncTask, run by the platform's: onPreExecute on the caller's thread,
 * doInBackground on a worker, onProgressUpdate/onPostExecute back on the main thread. The API
 * tasks take their arguments as Object... and cast the array back to the type they were given
 * (String[], Boolean[] ...), so execute hands doInBackground the arguments in an array of their
 * own common class (an explicit typed array, e.g. new String[0], passes as it is).
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private final android.os.AsyncTask<Params, Progress, Result> task = new android.os.AsyncTask<Params, Progress, Result>() {
        @Override
        protected void onPreExecute() {
            AsyncTask.this.onPreExecute();
        }

        @Override
        protected Result doInBackground(Params... params) {
            return AsyncTask.this.doInBackground(params);
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            AsyncTask.this.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Result result) {
            AsyncTask.this.onPostExecute(result);
        }
    };

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        task.execute(ofCommonClass(params));
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] ofCommonClass(T[] params) {
        Class<?> common = null;
        for (T p : params) {
            if (p == null) {
                continue;
            }
            Class<?> c = p.getClass();
            if (common == null) {
                common = c;
            } else {
                while (!common.isAssignableFrom(c)) {
                    common = common.getSuperclass();
                }
            }
        }
        if (common == null || common == params.getClass().getComponentType()) {
            return params;
        }
        T[] typed = (T[]) java.lang.reflect.Array.newInstance(common, params.length);
        System.arraycopy(params, 0, typed, 0, params.length);
        return typed;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }
}
