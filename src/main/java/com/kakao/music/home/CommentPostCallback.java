/*
 * Routes the result of a comment post to one of three screen kinds and updates that screen. On
 * success it clears and hides the input, reloads comments and posts bus events; on failure it
 * either hands a prohibited-word error to the screen with a dialog listener or shows an error. The
 * screen is picked by owner first, which is non-null only with the BGM detail constructor. Next
 * comes whether fragment is a MusicroomAlbumCommentFragment, and anything else is treated as a
 * store detail. Most paths set the screen's requesting flag back to false so that submitComment
 * can post again.
 */
package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;
import app.image.ErrorToaster;
import app.navigation.Logger2;
import app.dialog.ProgressDialogFragment;
import app.event.CommentAddedEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.LikeCountEvent;
import app.event.ObjectRef;
import text.StringFormatter;

/**
 * Handles the comment post result of the three comment screens: a BGM's detail, a room album's
 * comments and a store item's comments. The first constructor argument is the screen the result
 * is handled on; the second goes to ApiCallback, and every caller passes itself for both.
 */
public final class CommentPostCallback extends ApiCallback<MessageDto> {
    /** The BGM detail screen, or null when the comment came from another screen. */
    public final BgmDetailFragment owner;
    /** The screen the comment was posted from. */
    public final CommentAbstractFragment fragment;

    /**
     * Sets owner, so onSuccess and onError take the BGM detail branches.
     */
    public CommentPostCallback(BgmDetailFragment bgmDetailFragment, BgmDetailFragment fragment) {
        super(fragment);
        this.owner = bgmDetailFragment;
        this.fragment = bgmDetailFragment;
    }

    /**
     * owner stays null, and the type of fragment selects the album branches.
     */
    public CommentPostCallback(MusicroomAlbumCommentFragment musicroomAlbumCommentFragment, MusicroomAlbumCommentFragment musicroomAlbumCommentFragment2) {
        super(musicroomAlbumCommentFragment2);
        this.owner = null;
        this.fragment = musicroomAlbumCommentFragment;
    }

    public CommentPostCallback(StoreDetailAbstractFragment f, StoreDetailAbstractFragment fragment) {
        super(fragment);
        this.owner = null;
        this.fragment = f;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        if (owner != null) {
            onBgmDetailError(errorMessage);
        } else if (fragment instanceof MusicroomAlbumCommentFragment) {
            onAlbumCommentError(errorMessage);
        } else {
            onStoreDetailError(errorMessage);
        }
    }

    @Override
    public void onSuccess(MessageDto data) {
        if (owner != null) {
            onBgmDetailSuccess(data);
        } else if (fragment instanceof MusicroomAlbumCommentFragment) {
            onAlbumCommentSuccess(data);
        } else {
            onStoreDetailSuccess(data);
        }
    }

    private void onBgmDetailError(ErrorMessage errorMessage) {

        // Nothing is touched once the fragment has left its activity.
        if (this.owner.getActivity() == null) {
            return;
        }

        // A prohibited-word error is handed to the screen with ClearInputListener as the dialog
        // action, and only the requesting flag is reset here.
        if (this.owner.handleProhibitedWord(errorMessage, new ClearInputListener(this))) {
            this.owner.requesting.set(false);
            return;
        }
        Logger2.error("API_MUSIC_ROOM_ALBUM_COMMENT error : " + errorMessage);

        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorComment(errorMessage);
        this.owner.requesting.set(false);
    }

    private void onBgmDetailSuccess(MessageDto data) {
        if (this.owner.getActivity() == null) {
            return;
        }

        EventBusHolder.getInstance().post(new CommentAddedEvent());

        // hasMoreComments true means only the header and the empty row are shown, so the list is
        // rebuilt from the header before the reload.
        if (this.owner.hasMoreComments) {
            this.owner.adapter.clear();
            this.owner.prevCursor = 0;
            this.owner.addHeaderItem();
        }
        ProgressDialogFragment.getInstance().hide();

        this.owner.commentText.setText("");
        CommonUtils.hideKeyboard(this.owner.getActivity(), this.owner.commentText);
        this.owner.hide(true);

        // With hasAroundId the list reloads from scratch. Otherwise a forced load from
        // maxCommentId fetches up to 100 comments after the last loaded one.
        if (this.owner.hasAroundId) {
            this.owner.onRefresh();
        } else {
            this.owner.prevCursor = this.owner.maxCommentId;
            this.owner.loadComments(false, true);
        }
        this.owner.requesting.set(false);
        // Type 2 with a last argument of 1, matching the -1 that BgmDetailFragment sends when a
        // comment is deleted.
        EventBusHolder.getInstance().post(new LikeCountEvent(2, this.owner.objectId, null, -1L, -1L, 1L));
        EventBusHolder.getInstance().post(new ObjectRef(2, this.owner.objectId));
    }

    private void onAlbumCommentError(ErrorMessage errorMessage) {
        MusicroomAlbumCommentFragment musicroomAlbumCommentFragment = (MusicroomAlbumCommentFragment) this.fragment;
        if (musicroomAlbumCommentFragment.getActivity() == null) {
            return;
        }
        if (musicroomAlbumCommentFragment.handleProhibitedWord(errorMessage, new ResetInputClickListener(this))) {
            musicroomAlbumCommentFragment.requesting.set(false);
            return;
        }
        Logger2.e("API_MUSIC_ROOM_ALBUM_COMMENT error : " + errorMessage);
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorComment(errorMessage);
        musicroomAlbumCommentFragment.requesting.set(false);
    }

    private void onAlbumCommentSuccess(MessageDto messageDto) {
        MusicroomAlbumCommentFragment fragment = (MusicroomAlbumCommentFragment) this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        EventBusHolder.getInstance().post(new CommentAddedEvent());
        // Same rebuild as the BGM branch when the album list shows its empty placeholder,
        // restarting from startId 0.
        if (fragment.emptyPlaceholderShown) {
            fragment.adapter.clear();
            fragment.startId = 0L;
            fragment.addProfileHeader();
        }
        ProgressDialogFragment.getInstance().hide();
        fragment.commentText.setText("");
        CommonUtils.hideKeyboard(fragment.getActivity(), fragment.commentText);
        fragment.hide(true);
        fragment.loadComments(false, true);
        fragment.requesting.set(false);
    }

    private void onStoreDetailSuccess(MessageDto dto) {
        StoreDetailAbstractFragment fragment = (StoreDetailAbstractFragment) this.fragment;
        if (fragment.getActivity() != null) {
            EventBusHolder.getInstance().post(new CommentAddedEvent());
            ProgressDialogFragment.getInstance().hide();
            fragment.commentText.setText("");
            CommonUtils.hideKeyboard(fragment.getActivity(), fragment.commentText);
            fragment.hide(true);
            fragment.loadComments(false, true);
            fragment.requesting.set(false);

            // Only store type 7 also posts an ObjectRef.
            if (fragment.type == 7) {
                EventBusHolder.getInstance().post(new ObjectRef(7, fragment.objectId));
            }
        }
    }

    private void onStoreDetailError(ErrorMessage msg) {
        StoreDetailAbstractFragment fragment = (StoreDetailAbstractFragment) this.fragment;
        // A prohibited-word error stops here, with only the requesting flag reset.
        if (fragment.handleProhibitedWord(msg, new CommentRetryClickListener(CommentPostCallback.this))) {
            fragment.requesting.set(false);
        } else {
            Logger2.error(StringFormatter.format("API_MUSIC_ROOM_COMMENT error : ", msg));
            ProgressDialogFragment.getInstance().hide();
            fragment.onHideCommentKeyboard(new HideCommentKeyboardEvent());
            // When access is blocked, the screen is popped by a posted Runnable instead of showing
            // a toast; requesting is not reset on that path.
            if (ErrorToaster.isAccessBlocked(msg)) {
                new Handler().post(new PopBackRunnable(CommentPostCallback.this));
            } else {
                ErrorToaster.onErrorComment(msg);
                fragment.requesting.set(false);
            }
        }
    }
}
