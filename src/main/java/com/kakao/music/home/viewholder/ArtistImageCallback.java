/*
 * Receives the artist image list response and posts a Runnable that shows the viewer: the full
 * list on success, the header image on error.
 */
package com.kakao.music.home.viewholder;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.ImageUrlListDto;

public final class ArtistImageCallback extends ApiCallback<ImageUrlListDto> {
    public final ArtistHeaderClickListener listener;

    public ArtistImageCallback(ArtistHeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage error) {
        // new Handler() binds to the calling thread's looper, so the dialog opens in a later
        // message rather than inside the callback.
        new Handler().post(new ArtistImageErrorDialogShower(this));
    }

    @Override
    public void onSuccess(ImageUrlListDto imageUrlListDto) {
        new Handler().post(new ArtistImageDialogShower(this, imageUrlListDto));
    }
}
