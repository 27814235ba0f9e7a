/*
 * Handles the album profile response by opening album screens in order. Unless skipDetail is set,
 * it first pushes the detail fragment built from the caller's arguments. After a short delay it
 * pushes the comment fragment for albumId. Errors go to the shared access-blocked handler.
 */
package com.kakao.music;

import android.os.Bundle;
import android.os.Handler;

import com.kakao.music.home.MusicroomAlbumCommentFragment;
import com.kakao.music.home.MusicroomAlbumDetailFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.util.FragmentNavigator;

import app.image.ErrorToaster;

public final class AlbumProfileCallback extends ApiCallback<MusicRoomAlbumProfileDto> {
    public final MusicActivity activity;
    public final boolean skipDetail;
    public final Bundle arguments;
    public final long albumId;

    /**
     * activity drives all fragment navigation; musicActivity is only handed to the ApiCallback
     * superclass.
     */
    public AlbumProfileCallback(long albumId, Bundle arguments, MusicActivity activity, MusicActivity musicActivity, boolean skipDetail) {
        super(musicActivity);
        this.activity = activity;
        this.skipDetail = skipDetail;
        this.arguments = arguments;
        this.albumId = albumId;
    }

    @Override
    public void onSuccess(MusicRoomAlbumProfileDto musicRoomAlbumProfileDto) {
        if (!skipDetail) {
            FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), activity.getFragmentContainerResId(), MusicroomAlbumDetailFragment.newInstance(arguments), "MusicroomAlbumDetailFragment", false);
        }

        // The delay places the comment push after the detail push: 500 ms when the detail fragment
        // was just pushed, 20 ms when it was skipped.
        long timeDelayTime = skipDetail ? 20L : 500L;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), activity.getFragmentContainerResId(), MusicroomAlbumCommentFragment.newInstance(albumId, 3, new MusicRoomAlbumProfileDto()), "BgmDetailFragment", false);
            }
        }, timeDelayTime);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.isAccessBlocked(errorMessage);
    }
}
