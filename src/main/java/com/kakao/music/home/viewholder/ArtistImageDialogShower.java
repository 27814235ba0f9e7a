/*
 * Shows the viewer with the fetched image list, reaching the fragment manager through the
 * callback, its click listener and the header view holder's parent fragment.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.model.dto.ImageUrlListDto;

import java.util.ArrayList;

public final class ArtistImageDialogShower implements Runnable {
    public final ArtistImageCallback callback;
    public final ImageUrlListDto dto;

    public ArtistImageDialogShower(ArtistImageCallback callback, ImageUrlListDto dto) {
        this.callback = callback;
        this.dto = dto;
    }

    @Override
    public void run() {
        // The URL list is copied into a new ArrayList because showDialog takes that type; a null
        // list from the response would throw here.
        ImageViewDialogFragment.showDialog(callback.listener.holder.getParentFragment().getFragmentManager(),
                new ArrayList<String>(dto.getImageUrlList()),
                ImageViewDialogFragment.ImageType.ARTIST_DETAIL_IMAGE);
    }
}
