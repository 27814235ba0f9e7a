/*
 * Positive-button handler of the delete confirmation dialog, which ignores which button was
 * pressed. It sends the delete request for the fragment's objectId and hands the response to a
 * DeleteAlbumCallback holding this listener, so the success path can reach the fragment again.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

import com.kakao.music.http.api.retrofit.ApiClient;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final MusicroomAlbumDetailFragment albumFragment;

    public ConfirmDeleteListener(final MusicroomAlbumDetailFragment fragment) {
        super();
        albumFragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        ApiClient.API()
                .deleteMusicroomAlbum(albumFragment.objectId)
                .enqueue(new DeleteAlbumCallback(ConfirmDeleteListener.this, albumFragment));
    }
}
