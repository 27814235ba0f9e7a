/*
 * Expands a truncated text item when its "more" link is tapped by lifting the line limit and
 * resetting the text to the full content of the holder's bound MoreTextDto.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.model.dto.MoreTextDto;

public final class MoreTextClickListener implements BgmStoryTextView.BgmStoryTextListener {
    public final MoreTextItemViewHolder holder;

    public MoreTextClickListener(MoreTextItemViewHolder moreTextItemViewHolder) {
        this.holder = moreTextItemViewHolder;
    }

    @Override // com.kakao.music.common.widget.bgmstory.BgmStoryTextView.BgmStoryTextListener
    public void onClickMoreText() {
        MoreTextItemViewHolder moreTextItemViewHolder = this.holder;
        moreTextItemViewHolder.contentTxt.setMaxLines(Integer.MAX_VALUE);
        // The cast expects the holder to be bound to a MoreTextDto; any other data throws
        // ClassCastException.
        moreTextItemViewHolder.contentTxt.setText(((MoreTextDto) moreTextItemViewHolder.getData()).getContent());
    }
}
