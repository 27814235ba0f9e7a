/*
 * Binds a title row (an optional tag, the title and an arrow) and a body text for a
 * MusicStoreTitleContentItem, and routes clicks to onItemClick with the item's request type and
 * bundle. bindView stores the item that onClick later reads, so clicks depend on a bind having
 * run. Accessibility descriptions are rebuilt on each bind from the same values shown on screen.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter2.ItemAdapter.BaseViewHolder;
import app.dto.MusicStoreTitleContentItem;
import app.listeners.ContentLinkClickListener;
import app.model.RecyclerItemTypeProvider;

import butterknife.BindView;

import com.kakao.music.R;

public class TitleContentViewHolder extends BaseViewHolder {
    @BindView(R.id.layout_title) View titleRootView;
    @BindView(R.id.txt_tt_tag) TextView tagTxt;
    @BindView(R.id.txt_tt_name) TextView titleTxt;
    @BindView(R.id.img_tt_arrow) View arrowView;
    @BindView(R.id.content) TextView content;

    public MusicStoreTitleContentItem item;

    public TitleContentViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_detail_title_content;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider info) {
        MusicStoreTitleContentItem item = (MusicStoreTitleContentItem) info;

        // The holder is clickable only when the arrow is shown and a request type exists;
        // otherwise any click event left from an earlier bind is cleared.
        if (item.isShowArrow() && item.getRequestType() != null) {
            addClickEvent();
        } else {
            clearClickEvent();
        }

        this.item = item;
        arrowView.setVisibility(item.isShowArrow() ? View.VISIBLE : View.GONE);
        tagTxt.setText(item.getTagName());
        titleTxt.setText(item.getTitle());

        // Visibility is decided from the text the view now holds, so a null or empty tag name
        // hides the tag and leaves it out of the description. For example, the description reads
        // "Title 버튼" instead of "Tag, Title 버튼", and the 버튼 word is added only when the arrow
        // shows.
        if (TextUtils.isEmpty(tagTxt.getText().toString())) {
            tagTxt.setVisibility(View.GONE);
            titleRootView.setContentDescription(String.format("%s " + (this.item.isShowArrow() ? "버튼" : ""), this.item.getTitle()));
        } else {
            tagTxt.setVisibility(View.VISIBLE);
            titleRootView.setContentDescription(String.format("%s, %s " + (this.item.isShowArrow() ? "버튼" : ""), this.item.getTagName(), this.item.getTitle()));
        }

        content.setText(item.getContent());
        content.setContentDescription(content.getText().toString());

        // Link content gets its own click listener and is underlined across its full length.
        // this.content.length() is the length of the text set just above, so the span covers
        // exactly item.getContent(), and the description gains the 버튼 suffix.
        if (item.isLink()) {
            content.setOnClickListener(new ContentLinkClickListener(this, item));
            SpannableString content = new SpannableString(item.getContent());
            content.setSpan(new UnderlineSpan(), 0, this.content.length(), 0);
            this.content.setText(content);
            this.content.setContentDescription(this.content.getText().toString() + " 버튼");
        }
    }

    @Override
    public void onClick(View v) {
        if (item.getRequestType() != null) {
            Bundle bundle = item.getRequestBundle();
            onItemClick(item.getRequestType(), bundle);
        }
    }
}
