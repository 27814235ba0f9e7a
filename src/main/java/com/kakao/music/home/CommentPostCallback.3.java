package com.kakao.music.home;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.util.CommonUtils;

import app.image.ErrorToaster;
import app.dialog.ProgressDialogFragment;
import app.event.CommentAddedEvent;
import app.event.EventBusHolder;
import app.event.HideCommentKeyboardEvent;
import app.event.ObjectRef;
import app.navigation.Logger2;
import text.StringFormatter;

/**
 * Handles the reply to a comment post. The first constructor argument is stored in fragment; the
 * second goes to ApiCallback. The only caller passes the same fragment for both.
 */
public final class CommentPostCallback extends ApiCallback<MessageDto> {

    public final StoreDetailAbstractFragment fragment;

    public CommentPostCallback(StoreDetailAbstractFragment f, StoreDetailAbstractFragment fragment) {
        super(fragment);

        this.fragment = f;
    }

    @Override
    public void onSuccess(MessageDto dto) {
        // If the fragment is detached, nothing runs, including the reset of requesting.
        if (fragment.getActivity() != null) {
            EventBusHolder.getInstance().post(new CommentAddedEvent());
            ProgressDialogFragment.getInstance().hide();
            fragment.commentText.setText("");
            CommonUtils.hideKeyboard(fragment.getActivity(), fragment.commentText);
            fragment.hide(true);
            // loadNew fetches comments newer than endId.
            fragment.loadComments(false, true);
            fragment.requesting.set(false);

            if (fragment.type == 7) {
                EventBusHolder.getInstance().post(new ObjectRef(7, fragment.objectId));
            }
        }
    }

    @Override
    public void onError(ErrorMessage msg) {
        // When handleProhibitedWord returns true, only the request flag is reset here.
        if (fragment.handleProhibitedWord(msg, new CommentRetryClickListener(CommentPostCallback.this))) {
            fragment.requesting.set(false);
        } else {
            Logger2.error(StringFormatter.format("API_MUSIC_ROOM_COMMENT error : ", msg));
            ProgressDialogFragment.getInstance().hide();
            fragment.onHideCommentKeyboard(new HideCommentKeyboardEvent());
            if (ErrorToaster.isAccessBlocked(msg)) {
                // The pop is posted to run after this callback. requesting stays set.
                new Handler().post(new PopBackRunnable(CommentPostCallback.this));
            } else {
                ErrorToaster.onErrorComment(msg);
                fragment.requesting.set(false);
            }
        }
    }
}
