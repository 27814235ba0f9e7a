/*
 * Renders a row that opens the full comment list for an item when tapped. Both bindView and
 * onClick treat an objectId above zero as a real target. Such items get the label and navigate on
 * click, while others show blank text and a click only sets the row height.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import adapter2.ItemAdapter;
import app.dto.CommentMoreItem;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import com.kakao.music.util.ResourceUtils;

public class CommentMoreViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_tt_name)
    TextView titleTxt;
    @BindView(R.id.layout_title)
    View titleRootView;

    public CommentMoreItem item;

    public CommentMoreViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_comment_more;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        this.item = (CommentMoreItem) item;

        // An objectId of zero or below means there is no comment target, so the row is bound with
        // empty text.
        if (this.item.getObjectId() > 0) {
            titleTxt.setText("댓글 전체보기");
        } else {
            titleTxt.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (item.getObjectId() > 0) {
            Bundle bundle = new Bundle();
            // The bundle carries the object id, the comment type and the item's data for the
            // DETAIL_STORE_COMMENT target.
            bundle.putLong("key.objectId", item.getObjectId());
            bundle.putInt("key.type", item.getCommentType());
            bundle.putSerializable("key.data", item.getData());

            onItemClick(FragmentTarget.DETAIL_STORE_COMMENT, bundle);
            // The row height becomes 50dp after a navigating click and 48dp otherwise; the
            // existing LayoutParams object is changed in place.
            titleRootView.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp50);
        }else {
            titleRootView.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.dp48);
        }
    }
}
