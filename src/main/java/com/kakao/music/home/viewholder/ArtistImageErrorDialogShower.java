/*
 * Shows the viewer with only the header's own image after the image list request fails.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.home.ImageViewDialogFragment;

public final class ArtistImageErrorDialogShower implements Runnable {
    public final ArtistImageCallback callback;

    public ArtistImageErrorDialogShower(ArtistImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This URL was checked as non-empty in ArtistHeaderClickListener before the request went
        // out.
        ImageViewDialogFragment.showDialog(callback.listener.holder.getParentFragment().getFragmentManager(),
                callback.listener.header.getImageUrl(),
                ImageViewDialogFragment.ImageType.ARTIST_DETAIL_IMAGE);
    }
}
