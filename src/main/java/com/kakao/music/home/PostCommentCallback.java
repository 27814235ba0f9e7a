/*
 * Handles the response to a comment post sent by StoreDetailCommentFragment.submitComment. On
 * success it posts CommentAddedEvent, empties and hides the input, then either reloads the whole
 * list or loads only the comments newer than the highest id shown, and finally posts object-change
 * events. On failure it first lets the fragment handle a prohibited-word error, whose dialog
 * clears the input through ClearInputOnClickListener. Other failures are logged, the progress
 * dialog is hidden and an error toast is shown. After the activity check, every path sets the
 * fragment's requesting flag back to false so the next submitComment can post.
 */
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
import app.event.ObjectEvent;
import app.event.ObjectRef;
import text.StringFormatter;

public final class PostCommentCallback extends ApiCallback<MessageDto> {
    public final StoreDetailCommentFragment fragment;

    public PostCommentCallback(final StoreDetailCommentFragment fragment,
            final StoreDetailCommentFragment mrAbstractFragment) {
        super(mrAbstractFragment);
        this.fragment = fragment;
    }

    @Override
    public void onError(final ErrorMessage e) {
        // A response can arrive after the fragment has left its activity, so all UI work is
        // skipped.
        if (fragment.getActivity() == null) {
            return;
        }
        // When the fragment treats the error as a prohibited word, it has shown its own dialog, so
        // the generic log, dialog and toast steps are skipped.
        if (fragment.handleProhibitedWord(e, new ClearInputOnClickListener(this))) {
            fragment.requesting.set(false);
            return;
        }
        Logger2.e(StringFormatter.concat("API_MUSIC_ROOM_ALBUM_COMMENT error : ", e));
        ProgressDialogFragment.getInstance().hide();
        ErrorToaster.onErrorComment(e);
        fragment.requesting.set(false);
    }

    @Override
    public void onSuccess(final MessageDto message) {
        if (fragment.getActivity() == null) {
            return;
        }
        EventBusHolder.getInstance().post(new CommentAddedEvent());
        // If only the empty placeholder was showing, the list is cleared and the cursor reset, so
        // the reload below does not append after the placeholder.
        if (fragment.hasEmptyComments) {
            fragment.adapter.clear();
            fragment.prevCursor = 0;
        }
        ProgressDialogFragment.getInstance().hide();
        fragment.commentText.setText("");
        CommonUtils.hideKeyboard(fragment.getActivity(), fragment.commentText);
        fragment.hide(true);
        // A list opened around a specific comment is reloaded from the top. Otherwise prevCursor
        // becomes the largest id shown, and loadComments with fromMyCommentAdd true fetches up to
        // 100 comments GREATER than it and appends them at the bottom.
        if (fragment.hasAroundId) {
            fragment.onRefresh();
        } else {
            fragment.prevCursor = fragment.maxCommentId;
            fragment.loadComments(false, true);
        }
        fragment.requesting.set(false);
        EventBusHolder.getInstance().post(new ObjectEvent(fragment.type, fragment.objectId));
        // Type 7 objects get an extra ObjectRef event with the same object id.
        if (fragment.type == 7) {
            EventBusHolder.getInstance()
                    .post(new ObjectRef(7,
                            fragment.objectId));
        }
    }
}
