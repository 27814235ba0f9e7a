package com.kakao.music.task.base;

/**
 * The tasks' own AsyncTask, run by the platform's: onPreExecute on the caller's thread,
 * doInBackground on a worker, onProgressUpdate/onPostExecute back on the main thread. execute
 * takes the arguments' own element type, so the array a task's doInBackground receives is the one
 * its caller built (a String[] for Strings), which the tasks cast back to.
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
    public final <P extends Params> AsyncTask<Params, Progress, Result> execute(P... params) {
        task.execute(params);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }
}
