/*
 * Forwards a click on whatever view it is attached to into the comment layout by calling
 * onClickComment with a null argument.
 */
package com.kakao.music.home;

import android.view.View;

public final class CommentClickListener2 implements View.OnClickListener {

    public final MyCommentLayout layout;

    public CommentClickListener2(MyCommentLayout myCommentLayout) {
        this.layout = myCommentLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.layout.onClickComment(null);
    }
}
