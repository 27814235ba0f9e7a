/*
 * Receives the result of deleting a song from a music room wish list on the edit screen. On
 * success it shows a "deleted" toast and on failure a "delete failed" toast. Either way it then
 * reloads the wish list through onWishListLoaded and clears the fragment's modifying flag, so the
 * screen leaves editing mode even when the delete did not go through.
 */
package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.ToastUtils;
import text.StringFormatter;
import app.navigation.Logger2;
import text2.StringUtils;

public final class WishSongDeleteCallback extends ApiCallback<MessageDto> {

    public final MusicroomEditWishFragment fragment;

    /**
     * The first fragment is the screen that gets updated; the second is handed only to
     * ApiCallback.
     */
    public WishSongDeleteCallback(MusicroomEditWishFragment musicroomEditWishFragment, MusicroomEditWishFragment musicroomEditWishFragment2) {
        super(musicroomEditWishFragment2);
        this.fragment = musicroomEditWishFragment;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onSuccess(MessageDto messageDto) {
        Logger2.error(StringUtils.concat(messageDto, "BgmTrackAccess.putBgmState : "));
        ToastUtils.showInBottom(this.fragment.getActivity(), "위시곡을 삭제했습니다.");
        // The list is reloaded before modifying is cleared, and the error path below does the same
        // steps in the same order.
        MusicroomEditWishFragment.onWishListLoaded(this.fragment);
        this.fragment.modifying = false;
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.concat("BgmTrackAccess.putBgmState onError : ", errorMessage));
        ToastUtils.showInBottom(this.fragment.getActivity(), "삭제를 실패했습니다.");
        MusicroomEditWishFragment.onWishListLoaded(this.fragment);
        this.fragment.modifying = false;
    }
}
