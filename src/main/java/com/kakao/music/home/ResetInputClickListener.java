/*
 * Dialog button handler that empties the comment input of the fragment held by the given
 * CommentPostCallback, hides the keyboard for that input and then calls the fragment's hide(true).
 */
package com.kakao.music.home;

import android.content.DialogInterface;

import com.kakao.music.util.CommonUtils;

public final class ResetInputClickListener implements DialogInterface.OnClickListener {
    public final CommentPostCallback postCallback;

    public ResetInputClickListener(CommentPostCallback commentPostCallback) {
        this.postCallback = commentPostCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentPostCallback callback = this.postCallback;
        callback.fragment.commentText.setText("");
        CommonUtils.hideKeyboard(callback.fragment.getActivity(), callback.fragment.commentText);
        callback.fragment.hide(true);
    }
}
