/*
 * Dialog button handler for the BGM detail prohibited-word prompt. On any button it empties the
 * owner's comment box, hides the keyboard and calls hide(true).
 */
package com.kakao.music.home;

import android.content.DialogInterface;

import com.kakao.music.util.CommonUtils;

public final class ClearInputListener implements DialogInterface.OnClickListener {

    public final CommentPostCallback callback;

    public ClearInputListener(CommentPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.owner.commentText.setText("");
        CommonUtils.hideKeyboard(callback.owner.getActivity(), this.callback.owner.commentText);
        callback.owner.hide(true);
    }
}
