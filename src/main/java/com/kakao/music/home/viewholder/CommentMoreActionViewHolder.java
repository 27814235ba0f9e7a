/*
 * Shows one comment-action entry as a text row and, on click, passes the entry's request type to
 * onItemClick with an empty bundle. bindView stores the item so onClick can read it later.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.dto.CommentMoreActionItem;
import app.model.RecyclerItemTypeProvider;

public class CommentMoreActionViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_home_item_title)
    TextView actionTextView;

    public CommentMoreActionItem item;

    public CommentMoreActionViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.item_comment_more_action;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        this.item = (CommentMoreActionItem) item;

        // toString() makes a null title throw; the accessibility text repeats the shown text plus
        // a " 버튼" suffix.
        actionTextView.setText(this.item.getTitle().toString());
        actionTextView.setContentDescription(actionTextView.getText().toString() + " 버튼");
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // Uses the item stored by the latest bindView; before any bind, item is null and this
        // throws NullPointerException.
        onItemClick(item.getRequestType(), bundle);
    }
}
