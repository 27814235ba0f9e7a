/*
 * Dispatches a share-dialog choice by the label at the tapped position, not by its index. The
 * KakaoTalk label shares directly through the fragment. The KakaoStory label first requests a
 * shortened album link and continues in KakaoStoryShareCallback. Any other label does nothing.
 */
package com.kakao.music.home;

import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiClient;

public final class ShareMenuListener implements SelectSlideDialogFragment.OnMenuClickListener {
    public final MusicroomAlbumDetailFragment albumFragment;
    public final String[] shareOptions;

    public ShareMenuListener(final MusicroomAlbumDetailFragment fragment, final String[] strings) {
        super();
        albumFragment = fragment;
        shareOptions = strings;
    }

    @Override
    public void onClick(int position) {
        // shareOptions must be the same array the dialog shows, so that each position maps to its
        // label.
        final String shareOption = shareOptions[position];
        switch (shareOption) {
            case "카카오톡에 공유":
                albumFragment.onClickShare();
                break;
            case "카카오스토리에 공유":
                ApiClient
                        .API()
                        .getMusicRoomAlbumsLinkUrl(albumFragment.albumDetail.getMraId(), "KakaoStory")
                        .enqueue(new KakaoStoryShareCallback(ShareMenuListener.this));
                break;
        }
    }
}
