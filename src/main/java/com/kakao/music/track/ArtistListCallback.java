/*
 * Takes the artist lookup started by ArtistLinkClickListener and decides where to navigate. Both
 * outcomes first hide the shared progress dialog, and an error stops there with no navigation.
 * More than one returned artist opens a list screen. Otherwise the single-artist screen opens.
 */
package com.kakao.music.track;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.home.DetailArtistListFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.AlbumSimpleDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.util.FragmentNavigator;

import java.util.List;

import app.dialog.ProgressDialogFragment;

/**
 * 가수 id 리스트로 아티스트 통신 콜백
 */
public final class ArtistListCallback extends ApiCallback<List<ArtistSimpleDto>> {
    public final ArtistLinkClickListener listener;

    public ArtistListCallback(ArtistLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onSuccess(List<ArtistSimpleDto> result) {
        ProgressDialogFragment.getInstance().hide();
        // Two or more artists open DetailArtistListFragment. The list travels inside an
        // AlbumDetailDto copied from an AlbumSimpleDto, and the track name becomes the link title.
        if (result != null && result.size() > 1) {
            AlbumSimpleDto data = new AlbumSimpleDto();
            data.setArtistList(result);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key.fragment.request.data", (AlbumDetailDto) new AlbumDetailDto().copyProperties(data));
            bundle.putString("key.fragment.request.linkTitle", listener.detail.getName());
            FragmentNavigator.pushFragment(listener.fragment.getActivity(), Fragment.instantiate(listener.fragment.getActivity(), DetailArtistListFragment.class.getName(),
                    bundle), DetailArtistListFragment.class.getSimpleName(), false);

            return;
        }
        // A null result, or one with zero or one entry, ends up here. The id comes from the first
        // artist of the track detail, not from the response, so this path needs the detail's
        // artist list to be non-empty.
        FragmentNavigator.pushFragment(listener.fragment.getActivity(), ArtistFragment.newInstance(listener.detail.getArtistList().get(0).getArtistId()),
                ArtistFragment.class.getSimpleName(), false);
    }
}
