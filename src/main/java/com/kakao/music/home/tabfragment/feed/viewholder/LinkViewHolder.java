/*
 * Shows a link feed card with a title header and a main image. Clicks go through a LinkClick on
 * the overshoot container, and the root view gets a LinkTouchListener. The holder's own onClick
 * does nothing, so item-level taps have no effect of their own.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.OvershootEffectContainer;
import com.kakao.music.model.LinkFeedItem;
import com.kakao.music.model.dto.LinkFeedDto;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.feed.click.LinkClick;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;

public class LinkViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.img_main)
    ImageView mainImg;
    @BindView(R.id.overshootEffectContainer)
    OvershootEffectContainer overshootEffectContainer;
    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;
    public static final int DEFAULT_VALUE = 0;

    public LinkViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_link;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {
        LinkFeedDto feedDto = ((LinkFeedItem) recyclerItem);
        feedCardHeaderView.setText(feedDto.getTitle());

        // Only the first image of the list is shown, so the list must be non-empty.
        // albumart_null_big is used as the fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(feedDto.getImageUrlList().get(0), "R1000x0a", true), mainImg, R.drawable.albumart_null_big);

        overshootEffectContainer.setOnClickListener(new LinkClick(this));
        getRootView().setOnTouchListener(new LinkTouchListener(this));
    }

}
