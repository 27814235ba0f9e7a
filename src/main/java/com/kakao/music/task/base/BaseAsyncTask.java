package com.kakao.music.task.base;

import android.content.Context;

import com.kakao.music.exception.BugsApiException;
import com.kakao.music.utils.Log;

import org.json.JSONObject;

/**
 * Base for the app's API tasks. Subclasses supply the Context and the last BugsApiException;
 * registered listeners receive progress and results. The API tasks extend it raw (Object
 * arguments and result); a typed task names its argument, progress and result types.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private OnPostExecuteListener mOnPostExceuteListener;

    private OnProgressUpdateListener mOnProgressListener;

    public abstract Context getContext();

    public abstract BugsApiException getException();

    public void setOnPostExecuteListener(OnPostExecuteListener listener) {
        mOnPostExceuteListener = listener;
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        mOnProgressListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With no Context the task cancels itself at this point.
        if (getContext() == null) {
            Log.warn("BaseAsyncTask", "BaseAsyncTask Context is Null ");
            cancel(true);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (mOnPostExceuteListener != null) {
            mOnPostExceuteListener.onPostExecute(result);
        }
    }

    @Override
    protected void onProgressUpdate(Progress... params) {
        super.onProgressUpdate(params);
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgressUpdate(params);
        }
    }

    /**
     * Stops the task for a screen that goes away: cancels it and drops its listeners, so no result
     * reaches the screen afterwards.
     */
    public void onDestory() {
        mOnPostExceuteListener = null;
        mOnProgressListener = null;
        cancel(true);
    }

    public int getRetCode() {
        // 0 means no exception was recorded. Otherwise this returns the exception's own error
        // code.
        return getException() != null ? getException().getErrorCode() : 0;
    }

    public String getRetMessage() {
        String retMsg = null;
        if (getException() != null) {
            JSONObject errorJson = getException().getJson();
            if (errorJson != null) {
                // Empty string when the error JSON lacks ret_detail_msg. Null when there is no
                // exception or no JSON.
                retMsg = errorJson.optString("ret_detail_msg");
            }
        }
        return retMsg;
    }

    public interface OnProgressUpdateListener {
        public void onProgressUpdate(Object... params);
    }

    public interface OnPostExecuteListener<T> {
        public void onPostExecute(T result);
    }
}
