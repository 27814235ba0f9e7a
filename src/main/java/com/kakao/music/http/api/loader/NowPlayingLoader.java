package com.kakao.music.http.api.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.NowPlayingDto;
import com.kakao.music.nowplaying.NowPlayingDialogFragment;

import java.io.IOException;
import java.util.List;

import app.navigation.Logger2;
import async.AsyncLoader;

/**
 * Loads a music room's now-playing list (GET v11/musicRooms/{mrId}/nowPlayings) off the main
 * thread under a loader id of the activity; the list is null when the call fails.
 */
public final class NowPlayingLoader extends AsyncLoader<List<NowPlayingDto>> {
    public final long mrId;

    public NowPlayingLoader(Context context, long mrId) {
        super(context);
        this.mrId = mrId;
    }

    /** (Re)starts loader loaderId for room mrId; the callback makes the loader from the arguments (KEY_MRID). */
    public static void loadNowPlaying(FragmentActivity activity, long mrId, int loaderId, LoaderManager.LoaderCallbacks<List<NowPlayingDto>> callback) {
        Bundle args = new Bundle();
        args.putLong(NowPlayingDialogFragment.KEY_MRID, mrId);
        LoaderManager.getInstance(activity).restartLoader(loaderId, args, callback);
    }

    public static void destroyLoader(FragmentActivity activity, int loaderId) {
        LoaderManager.getInstance(activity).destroyLoader(loaderId);
    }

    @Override
    public List<NowPlayingDto> loadInBackground() {
        try {
            return ApiClient.API().nowplayingList(mrId).execute().body();
        } catch (IOException e) {
            Logger2.e(e);
            return null;
        }
    }
}
