/*
 * Looks up lyrics for the first Track in the params and wraps them in a Lyrics object, or returns
 * null. fetchLyrics records the track id in the public trackId field. It skips the lookup for ids
 * of zero or below and for tracks with a non-null apiType, and stores any BugsApiException for
 * getException.
 */
package com.kakao.music.task;

import android.content.Context;

import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.Lyrics;
import com.kakao.music.api.Track;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

public class LyricsTask extends BaseAsyncTask {
    private BugsApiException exception;
    private Context context;
    /**
     * Set from the first track on every fetchLyrics call, before any check, so it is filled in
     * even when the result is null.
     */
    public long trackId;

    public LyricsTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Track[] track = (Track[]) params;
        return this.fetchLyrics(track);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }

    protected Lyrics fetchLyrics(Track... track)
    {
        Lyrics lyrics = null;
        trackId = track[0].trackId;
        if (track[0].trackId > 0) {
            String lyricsStr = null;
            boolean isSynchedLyrics = false;
            // Lyrics are requested only for tracks without an API type. Other tracks always get
            // null.
            if (track[0].apiType == null) {
                try {
                    JSONObject result = KakaoApi.getInstance(context).isTimeReached(track[0].trackId);
                    if (result == null)
                        return lyrics;

                    // optString gives "" for a missing key and "null" for a JSON null, which is
                    // why "null" is rejected below. An empty string still produces a Lyrics
                    // object.
                    lyricsStr = result.optString("lyrics");

                    String flag = result.optString("type");
                    // Only a type of exactly "T" marks the lyrics as synchronized; any other
                    // value, including a missing type (""), gives plain lyrics.
                    if (flag != null && flag.equals("T"))
                        isSynchedLyrics = true;
                    else
                        isSynchedLyrics = false;
                } catch (BugsApiException e) {
                    exception = e;
                }
            }

            if (lyricsStr != null && !"null".equals(lyricsStr)) {
                lyrics = new Lyrics(lyricsStr, isSynchedLyrics);
            }
        }
        return lyrics;
    }
}
