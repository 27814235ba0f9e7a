package com.kakao.music.home.viewholder;

import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.home.BoardDetailFragment;
import com.kakao.music.model.dto.MusicRoomProfileDto;

/**
 * "More" on the board's room description: shows the whole text and remembers on the board screen
 * that it is expanded.
 */
public final class BoardDetailMoreTextListener implements BgmStoryTextView.BgmStoryTextListener {
    public final BoardDetailViewHolder holder;
    public final MusicRoomProfileDto dto;

    public BoardDetailMoreTextListener(BoardDetailViewHolder holder, MusicRoomProfileDto dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClickMoreText() {
        holder.descText.setMaxLines(Integer.MAX_VALUE);
        holder.descText.setText(dto.getMessage());
        if (holder.getParentFragment() instanceof BoardDetailFragment) {
            ((BoardDetailFragment) holder.getParentFragment()).setBoardDetailDescExpanded(true);
        }
    }
}
