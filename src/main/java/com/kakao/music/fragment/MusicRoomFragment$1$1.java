/*
 * Result listener for an emotion action on a track row: it always dismisses the fragment's
 * progress dialog, then passes a non-null result string to the music adapter as the new like type
 * for the stored row JSON.
 */
package com.kakao.music.fragment;

import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class MusicRoomFragment$1$1 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment$1 clickListener;
    private final JSONObject trackInfo;

    MusicRoomFragment$1$1(final MusicRoomFragment$1 clickListener, final JSONObject trackInfo) {
        this.clickListener = clickListener;
        this.trackInfo = trackInfo;
    }

    @Override
    public void onPostExecute(final Object o) {
        // The result is cast to String, so a result of any other type throws ClassCastException
        // here.
        this.handleResponse((String)o);
    }

    public void handleResponse(final String s) {
        this.clickListener.fragment.dismissProgressDialog();
        if (s != null) {
            this.clickListener.fragment.musicAdapter.updateLikeType(this.trackInfo, s);
        }
    }
}
