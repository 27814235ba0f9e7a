/*
 * Handles the artist lookup started by ArtistListClickListener, and both outcomes hide the
 * progress dialog that the listener showed. On success with more than one artist, the returned
 * list replaces the album's artist list and a DetailArtistListFragment is pushed with the album
 * and its name in the arguments. Errors and smaller results do nothing else.
 */
package com.kakao.music.album;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kakao.music.home.DetailArtistListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.util.FragmentNavigator;

import java.util.List;

import app.dialog.ProgressDialogFragment;

public final class ArtistListCallback extends ApiCallback<List<ArtistSimpleDto>> {

    public final ArtistListClickListener clickListener;

    public ArtistListCallback(ArtistListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(List<ArtistSimpleDto> response) {

        ProgressDialogFragment.getInstance().hide();

        // Null or single-artist responses open nothing; because the album DTO is shared with the
        // listener, the replaced list stays on it for later taps.
        if(response != null && response.size() > 1) {
            clickListener.albumDetail.setArtistList(response);

            Bundle bundle = new Bundle();
            bundle.putSerializable("key.fragment.request.data", clickListener.albumDetail);
            bundle.putString("key.fragment.request.linkTitle", clickListener.albumDetail.getName());
            // The album goes in as a Serializable under key.fragment.request.data.
            Fragment fragment = Fragment.instantiate(clickListener.fragment.getActivity(), DetailArtistListFragment.class.getName(), bundle);
            FragmentNavigator.pushFragment(clickListener.fragment.getActivity(), fragment, "DetailArtistListFragment", false);
        }
    }
}
