/*
 * Appends one page of wish tracks to the edit-wish fragment's adapter. Each outcome removes the
 * loading footer, and errors or empty pages set initialLoading back to true and clear loading. For
 * a non-empty page, every item's wish id and registration time are copied onto its inner track.
 * The tracks are then added in page order and the list is redrawn.
 */
package com.kakao.music.home;

import android.widget.ArrayAdapter;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AdContentArrayList;
import com.kakao.music.model.dto.WishTrackDto;
import com.kakao.music.util.ArrayAdapterUtils;

import java.util.ArrayList;
import java.util.List;

public final class MusicroomEditWishCallback extends ApiCallback<AdContentArrayList<WishTrackDto>> {
    public final MusicroomEditWishFragment editWishFragment;

    public MusicroomEditWishCallback(MusicroomEditWishFragment musicroomEditWishFragment) {
        super();
        this.editWishFragment = musicroomEditWishFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        MusicroomEditWishFragment musicroomEditWishFragment = this.editWishFragment;
        musicroomEditWishFragment.removeLoadingFooter(musicroomEditWishFragment.songListView);
        musicroomEditWishFragment.initialLoading = true;
        musicroomEditWishFragment.loading = false;
    }

    @Override
    public void onSuccess(AdContentArrayList<WishTrackDto> adContentArrayList) {
        MusicroomEditWishFragment musicroomEditWishFragment = this.editWishFragment;
        musicroomEditWishFragment.removeLoadingFooter(musicroomEditWishFragment.songListView);
        if (adContentArrayList.isEmpty()) {
            musicroomEditWishFragment.initialLoading = true;
            musicroomEditWishFragment.loading = false;
            return;
        }
        // The adapter holds the inner track objects, not the WishTrackDto wrappers. This is why
        // the wish-specific fields are copied onto each track before it is collected.
        ArrayList tracks = new ArrayList<>();
        for (WishTrackDto wishTrackDto : adContentArrayList) {
            wishTrackDto.getTrack().setWtId(wishTrackDto.getWtId());
            wishTrackDto.getTrack().setWishRegAt(wishTrackDto.getRegAt());
            tracks.add(wishTrackDto.getTrack());
            // Overwritten on each pass, so after the loop nextCursor holds the page's last wtId.
            // Example: a page with wtIds 40, 41, 42 leaves 42.
            musicroomEditWishFragment.nextCursor = wishTrackDto.getWtId();
        }
        ArrayAdapterUtils.addAll((ArrayAdapter) musicroomEditWishFragment.adapter, (List) tracks);
        // Both flags are reset only after the tracks are in the adapter, so the next page request
        // sees the updated nextCursor.
        musicroomEditWishFragment.initialLoading = false;
        musicroomEditWishFragment.loading = false;
        musicroomEditWishFragment.adapter.notifyDataSetChanged();
    }
}
