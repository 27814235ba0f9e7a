/*
 * Fills MyCommentLayout's view fields from the inflated item layout and sends clicks on the
 * comment root to onClickComment; unbind undoes both. The root view is kept in commentRootView so
 * that unbind can remove its click listener even after the holder's fields are nulled.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MyCommentLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public MyCommentLayout layout;

    public View commentRootView;

    public MyCommentLayout_ViewBinding(final MyCommentLayout target, View source) {
        layout = target;

        target.commentView = Utils.findRequiredView(source, R.id.comment, "field 'commentView'");
        target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
        target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextView.class);
        target.commentDesc = Utils.findRequiredViewAsType(source, R.id.comment_desc, "field 'commentDesc'", TextView.class);
        target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_image, "field 'memberImage'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.comment_root, "field 'commentRoot' and method 'onClickComment'");
        target.commentRoot = Utils.castView(view, R.id.comment_root, "field 'commentRoot'", RelativeLayout.class);
        commentRootView = view;
        // The debouncing listener drops repeated clicks that come in quick succession before
        // calling onClickComment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickComment(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyCommentLayout target = layout;
        // A second unbind throws, because layout is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        layout = null;

        target.commentView = null;
        target.commentText = null;
        target.commentDate = null;
        target.commentDesc = null;
        target.memberImage = null;
        target.commentRoot = null;

        commentRootView.setOnClickListener(null);
        commentRootView = null;
    }
}
