/*
 * Dialog click handler that, for any button, clears the comment field of the fragment reached
 * through the given CommentPostCallback, hides the soft keyboard and calls hide(true) on that
 * fragment.
 */
package com.kakao.music.home;

import android.content.DialogInterface;

import com.kakao.music.util.CommonUtils;

public final class CommentRetryClickListener implements DialogInterface.OnClickListener {

    public final CommentPostCallback callback;

    public CommentRetryClickListener(CommentPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.fragment.commentText.setText("");
        CommonUtils.hideKeyboard(callback.fragment.getActivity(), callback.fragment.commentText);
        callback.fragment.hide(true);
    }
}
