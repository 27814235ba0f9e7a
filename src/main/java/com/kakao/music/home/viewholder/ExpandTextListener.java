/*
 * When the "more" control of a BgmStoryTextView is tapped, shows the whole profile message in the
 * BoardDetailViewHolder's description view.
 */
package com.kakao.music.home.viewholder;

import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.model.dto.MusicRoomProfileDto;

public final class ExpandTextListener implements BgmStoryTextView.BgmStoryTextListener {
    public final BoardDetailViewHolder viewHolder;
    public final MusicRoomProfileDto profile;

    public ExpandTextListener(BoardDetailViewHolder viewHolder, MusicRoomProfileDto profile) {
        this.viewHolder = viewHolder;
        this.profile = profile;
    }

    @Override
    public void onClickMoreText() {
        final BoardDetailViewHolder holder = viewHolder;
        // The line limit is lifted before the text is set again, so the full message is not
        // clamped to the earlier collapsed line count.
        holder.descText.setMaxLines(Integer.MAX_VALUE);
        holder.descText.setText(profile.getMessage());
    }
}
