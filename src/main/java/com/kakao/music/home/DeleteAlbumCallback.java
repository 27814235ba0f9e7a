/*
 * Receives the album delete response. Errors are only logged. On success the response is logged
 * and an AlbumDeletedRunnable is posted, which reaches the fragment through confirmDeleteListener
 * to toast, broadcast the list update and leave the screen.
 */
package com.kakao.music.home;

import android.os.Handler;

import app.base.BaseFragment;
import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import text.StringFormatter;
import text2.StringUtils;

public final class DeleteAlbumCallback extends ApiCallback<MessageDto> {
    public final ConfirmDeleteListener confirmDeleteListener;

    public DeleteAlbumCallback(final ConfirmDeleteListener listener, final BaseFragment fragment) {
        super(fragment);
        confirmDeleteListener = listener;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Logger2.error(StringFormatter.format("API_MUSIC_ROOM_ALBUM_EDIT errorMessage : ", errorMessage));
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        Logger2.error(StringUtils.prefixed(messageDto, "API_MUSIC_ROOM_ALBUM_EDIT messageDto : "));
        // The no-argument Handler binds to the calling thread's Looper, so the UI work runs as a
        // later message rather than inside this callback.
        new Handler().post(new AlbumDeletedRunnable(DeleteAlbumCallback.this));
    }
}
