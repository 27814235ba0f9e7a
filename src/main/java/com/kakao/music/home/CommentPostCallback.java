package com.kakao.music.home;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;

import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;
import app.event.CommentAddedEvent;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.ObjectRef;

/**
 * Handles the comment post result. owner is used for field access; the second constructor argument
 * goes to ApiCallback, and BgmDetailFragment passes itself for both.
 */
public final class CommentPostCallback extends ApiCallback<MessageDto> {

    public final BgmDetailFragment owner;
    public CommentPostCallback(BgmDetailFragment bgmDetailFragment, BgmDetailFragment fragment) {
        super(fragment);
        this.owner = bgmDetailFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {

        // A null activity means the fragment is detached, so no UI work is done.
        if (this.owner.getActivity() == null) {
            return;
        }

        // On this path requesting is reset so the user can submit again.
        if (this.owner.handleProhibitedWord(errorMessage, new ClearInputListener(this))) {
            this.owner.requesting.set(false);
            return;
        }
        Logger2.error("API_MUSIC_ROOM_ALBUM_COMMENT error : " + errorMessage);

        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorComment(errorMessage);
        this.owner.requesting.set(false);
    }

    @Override
    public void onSuccess(MessageDto data) {
        if (this.owner.getActivity() == null) {
            return;
        }

        EventBusHolder.getInstance().post(new CommentAddedEvent());

        // The empty placeholder is showing; the list is rebuilt from the header so it disappears.
        if (this.owner.hasMoreComments) {
            this.owner.adapter.clear();
            this.owner.prevCursor = 0;
            this.owner.addHeaderItem();
        }
        ProgressDialogFragment.getInstance().hide();

        this.owner.commentText.setText("");
        CommonUtils.hideKeyboard(this.owner.getActivity(), this.owner.commentText);
        this.owner.hide(true);

        // With an anchor comment the whole list is reloaded. Otherwise a forced load fetches
        // everything newer than maxCommentId.
        if (this.owner.hasAroundId) {
            this.owner.onRefresh();
        } else {
            this.owner.prevCursor = this.owner.maxCommentId;
            this.owner.loadComments(false, true);
        }
        // Reset only after the reload has started, so the next submit is accepted.
        this.owner.requesting.set(false);
        EventBusHolder.getInstance().post(new LikeCountEvent(2, this.owner.objectId, null, -1L, -1L, 1L));
        EventBusHolder.getInstance().post(new ObjectRef(2, this.owner.objectId));
    }
}
