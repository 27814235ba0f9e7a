package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;

import app.image.ErrorToaster;
import app.dialog.ProgressDialogFragment;
import app.event.CommentAddedEvent;
import app.event.EventBusHolder;
import app.navigation.Logger2;

/**
 * The callback for posting a comment. It sets fragment.requesting back to false once the result is
 * handled, allowing the next submit.
 */
public final class CommentPostCallback extends ApiCallback<MessageDto> {
    public final MusicroomAlbumCommentFragment fragment;

    /**
     * The first fragment is the one the callbacks work on. The second is only handed to
     * ApiCallback. submitComment passes the same fragment for both.
     */
    public CommentPostCallback(MusicroomAlbumCommentFragment musicroomAlbumCommentFragment, MusicroomAlbumCommentFragment musicroomAlbumCommentFragment2) {
        super(musicroomAlbumCommentFragment2);
        this.fragment = musicroomAlbumCommentFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        MusicroomAlbumCommentFragment musicroomAlbumCommentFragment = this.fragment;
        // The fragment is no longer attached, so nothing is touched.
        if (musicroomAlbumCommentFragment.getActivity() == null) {
            return;
        }
        // When the prohibited-word check handles the error, its dialog takes over and the generic
        // error toast is skipped.
        if (musicroomAlbumCommentFragment.handleProhibitedWord(errorMessage, new ResetInputClickListener(this))) {
            musicroomAlbumCommentFragment.requesting.set(false);
            return;
        }
        Logger2.e("API_MUSIC_ROOM_ALBUM_COMMENT error : " + errorMessage);
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorComment(errorMessage);
        musicroomAlbumCommentFragment.requesting.set(false);
    }

    @Override
    public void onSuccess(MessageDto messageDto) {
        MusicroomAlbumCommentFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        EventBusHolder.getInstance().post(new CommentAddedEvent());
        // The placeholder view is rebuilt down to the header alone, so the new comment is not
        // shown beside "no comments".
        if (fragment.emptyPlaceholderShown) {
            fragment.adapter.clear();
            fragment.startId = 0L;
            fragment.addProfileHeader();
        }
        ProgressDialogFragment.getInstance().hide();
        fragment.commentText.setText("");
        CommonUtils.hideKeyboard(fragment.getActivity(), fragment.commentText);
        fragment.hide(true);
        // Reverse load appends comments newer than endId, so the new post shows up at the bottom.
        fragment.loadComments(false, true);
        fragment.requesting.set(false);
    }
}
