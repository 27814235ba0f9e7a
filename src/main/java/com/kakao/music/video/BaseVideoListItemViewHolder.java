/*
 * Base for one video item inside a nested list. bindView sets the edge padding, hands the data and
 * three views to the subclass's bindContent, and routes clicks on the item view to onItemClick2.
 * Subclasses supply only those two methods; the layout and the binding order are fixed by final
 * methods.
 */
package com.kakao.music.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public abstract class BaseVideoListItemViewHolder<T extends RecyclerItemTypeProvider> extends ItemAdapter.BaseViewHolder<T> {
    @BindView(R.id.layout_root) View rootView;
    @BindView(R.id.layout_item) View itemView;
    @BindView(R.id.txt_video_clip_title) TextView clipTitleTxt;
    @BindView(R.id.txt_video_channel_title) TextView channelTitleTxt;
    @BindView(R.id.img_video_thumbnail) ImageView albumThumbnailImg;
    @BindView(R.id.layout_current_video) View currentVideoCoverView;

    public BaseVideoListItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_store_video_list_item;
    }

    @Override
    public final void bindView(T data) {
        // Left padding is 12dp for the first position and 7dp otherwise. Right padding is 12dp
        // only for the last position, and only when the parent holder is a BaseVideoListViewHolder
        // with an adapter. Example: with five items, position 0 gets 12dp left, and position 4
        // gets 7dp left and 12dp right.
        rootView.setPadding(ResourceUtils.dipToPx(getAdapterPosition() == 0 ? 12 : 7), 0,
                getParentViewHolder() != null &&
                        getParentViewHolder() instanceof BaseVideoListViewHolder &&
                        ((BaseVideoListViewHolder)getParentViewHolder()).getAdapter() != null &&
                        getAdapterPosition() == ((BaseVideoListViewHolder)getParentViewHolder()).getAdapter().getItemCount() - 1 ?
                        ResourceUtils.dipToPx(12) : 0, 0);

        bindContent(getData(), clipTitleTxt, channelTitleTxt, albumThumbnailImg);

        // The listener reads getData() at click time, so it reports the data of the latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick2(getData());
            }
        });
    }

    public abstract void bindContent(T data, TextView clipTitleTxt, TextView channelTitleTxt, ImageView albumThumbnailImg);

    public abstract void onItemClick2(T data);
}
