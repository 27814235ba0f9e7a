/*
 * Binds the comment section header of a detail page: an optional tag, a comment-count title, an
 * optional arrow and a matching accessibility label. When the parent is a
 * StoreDetailAbstractFragment, bindView registers a comment-count callback and a scroll listener
 * with it. If the fragment returns a nonzero count, bindView replaces the item's count and redraws
 * the title. onClick forwards the item's stored request type and bundle. The nested callback
 * interfaces come with abstract adapters that give no-op defaults.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.dto.CommentTitleItem;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.home.StoreDetailAbstractFragment;

public class CommentTitleViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_tt_tag)
    TextView tagTxt;
    @BindView(R.id.txt_tt_name)
    TextView titleTxt;
    @BindView(R.id.img_tt_arrow)
    View arrowView;
    @BindView(R.id.layout_title)
    View titleRootView;
    public CommentTitleItem item;

    public CommentTitleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_detail_title;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        this.item = (CommentTitleItem) item;

        arrowView.setVisibility(this.item.isShowArrow() ? View.VISIBLE : View.GONE);
        tagTxt.setText(this.item.getTagName());

        titleTxt.setText("댓글 " + this.item.getCommentCount());

        // The label is built from the shown text, with " 버튼" added only when the arrow shows.
        // Example: tag "A", count 3, arrow shown gives "A, 댓글 3 버튼".
        if (!TextUtils.isEmpty(tagTxt.getText().toString())) {
            tagTxt.setVisibility(View.VISIBLE);
            titleRootView.setContentDescription(String.format("%s, %s " + (this.item.isShowArrow() ? "버튼" : ""), tagTxt.getText().toString(), titleTxt.getText().toString()));

        } else {
            tagTxt.setVisibility(View.GONE);
            titleRootView.setContentDescription(String.format("%s " + (this.item.isShowArrow() ? "버튼" : ""), titleTxt.getText().toString()));
        }


        if (getParentFragment() instanceof StoreDetailAbstractFragment) {
            StoreDetailAbstractFragment fragment = ((StoreDetailAbstractFragment) getParentFragment());
            // setCommentCallback returns the fragment's count. It is stored in the item even when
            // zero, but the title is redrawn only for a nonzero value, so zero leaves the count
            // shown from the item's original value.
            int commentCount = fragment.setCommentCallback(new CommentCountListener(this));
            this.item.setCommentCount(commentCount);
            if(commentCount!=0) {
               titleTxt.setText("댓글 " + this.item.getCommentCount());
               String tag = tagTxt.getText().toString();
               // Same label as above in a single format: the tag and its ", " are dropped when the
               // tag is empty.
               titleRootView.setContentDescription(String.format("%s%s " + (this.item.isShowArrow() ? "버튼" : ""), TextUtils.isEmpty(tag) ? "" : tag + ", ", titleTxt.getText().toString()));
            }

            // A new listener object is handed to the fragment on every bind.
            fragment.setOnScrollCommentHeader(new CommentHeaderScrollListener(this, fragment));
        } else {
            getParentFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // A null request type makes a header click do nothing.
        if (item.getRequestType() != null) {
            Bundle bundle = item.getRequestBundle();
            onItemClick(item.getRequestType(), bundle);
        }
    }

    public static abstract class CommentCallbackAdapter implements CommentCallback {
        @Override
        public void onComment(int commentCount) {
        }
    }

    public interface CommentCallback {
        void onComment(int commentCount);
    }

    public static abstract class ScrollCallbackAdapter implements ScrollCallback {
        @Override
        public void onScroll(int scrollY) {
        }
    }

    public interface ScrollCallback {
        void onScroll(int scrollY);
    }
}
