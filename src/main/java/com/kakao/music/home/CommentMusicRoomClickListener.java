/*
 * A clickable mention span that opens the music room of the member named in a parsed comment
 * component.
 */
package com.kakao.music.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.model.dto.ParsedComponentDto;

import app.mention.MentionSpan;
import app.navigation.FragmentNavigator;

public final class CommentMusicRoomClickListener extends MentionSpan {
    public final ParsedComponentDto dto;
    public final CommentLayout layout;

    public CommentMusicRoomClickListener(CommentLayout layout, ParsedComponentDto dto) {
        this.layout = layout;
        this.dto = dto;
    }

    @Override
    public void onClick(View widget) {
        // Sets the layout's skipNextClick flag before navigating. The row highlight is cleared
        // after the navigation call.
        layout.skipNextClick = true;
        // The layout's context is cast to FragmentActivity, so the layout must be hosted in one.
        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) layout.getContext(), dto.getMemberId(), 0);
        layout.commentRoot.setSelected(false);
    }
}
