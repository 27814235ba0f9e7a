/*
 * Row holding one tappable action line: bindView stores the item and position and shows the item's
 * title. Tapping the title forwards the stored item to the list container. The text view uses the
 * same id that the base class wires to onTitleClick, so this class sets no listener of its own.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.home.item.CommentMoreItem;

public class CommentMoreActionLayout extends BaseHomeItemLayout<CommentMoreItem> {

    CommentMoreItem item;
    int position;

    public CommentMoreActionLayout(Context context) {
        super(context);
    }

    public CommentMoreActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentMoreActionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @InjectView(R.id.txt_home_item_title) TextView actionTextView;

    @Override
    public int setContentView() {
        return R.layout.item_comment_more_action;
    }

    @Override
    public void bindView(CommentMoreItem item, int position) {
        this.item = item;
        this.position = position;
        actionTextView.setText(item.getTitle().toString());
    }

    @Override
    protected void onTitleClick(String title) {
        // Ignores the title text and uses the fields set in bindView, so bindView must run before
        // any tap.
        onItemClick(position, item, item.getRequestType());
    }
}
