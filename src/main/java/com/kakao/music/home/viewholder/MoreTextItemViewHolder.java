/*
 * Shows a MoreTextDto's content in a BgmStoryTextView row. The view is hidden when the content is
 * empty, and its expand-text clicks go to a MoreTextClickListener built around this holder.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.model.RecyclerItemTypeProvider;

import com.kakao.music.R;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.model.dto.MoreTextDto;

public class MoreTextItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_content)
    BgmStoryTextView contentTxt;

    public MoreTextItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.view_more_text;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        MoreTextDto moreTextDto = (MoreTextDto) item;
        // Runs the base holder's clearClickEvent before new data and listeners are applied.
        clearClickEvent();
        contentTxt.setText(moreTextDto.getContent());
        // TextUtils.isEmpty treats null and "" alike, so either one sets the text view to GONE.
        contentTxt.setVisibility(TextUtils.isEmpty(moreTextDto.getContent()) ? View.GONE : View.VISIBLE);
        contentTxt.setOnClickMoreTextListener(new MoreTextClickListener(this));
    }


}
