/*
 * Dialog button handler for a rejected comment post: on any button it empties the comment input of
 * the fragment reached through the given callback, hides the soft keyboard for that input, then
 * calls hide(true) on the fragment.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

import com.kakao.music.util.CommonUtils;

public final class ClearInputOnClickListener implements DialogInterface.OnClickListener {
    public final PostCommentCallback postCommentCallback;

    public ClearInputOnClickListener(final PostCommentCallback postCommentCallback) {
        this.postCommentCallback = postCommentCallback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final PostCommentCallback callback = this.postCommentCallback;
        callback.fragment.commentText.setText("");
        CommonUtils.hideKeyboard(callback.fragment.getActivity(), callback.fragment.commentText);
        callback.fragment.hide(true);
    }
}
