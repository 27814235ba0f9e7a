package com.kakao.music.nowplaying;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.kakao.music.http.api.loader.NowPlayingLoader;
import com.kakao.music.model.dto.NowPlayingDto;

import java.util.List;

/** Puts the loaded now-playing list into the dialog's pager, one page a track being listened to. */
public final class NowPlayingLoadCallback implements LoaderManager.LoaderCallbacks<List<NowPlayingDto>> {
    public final NowPlayingDialogFragment fragment;

    public NowPlayingLoadCallback(NowPlayingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<List<NowPlayingDto>> onCreateLoader(int id, Bundle args) {
        return new NowPlayingLoader(fragment.getActivity(), args.getLong(NowPlayingDialogFragment.KEY_MRID));
    }

    @Override
    public void onLoadFinished(Loader<List<NowPlayingDto>> loader, List<NowPlayingDto> list) {
        // a loader hands its kept result again when the activity starts anew: the list is replaced
        fragment.nowPlayingList.clear();
        if (list != null) fragment.nowPlayingList.addAll(list);
        fragment.pager.setAdapter(fragment.new NowPlayingPagerAdapter(fragment.getChildFragmentManager()));
    }

    @Override
    public void onLoaderReset(Loader<List<NowPlayingDto>> loader) {
    }
}
