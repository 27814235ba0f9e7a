/*
 * A mention span that, when tapped, opens the music room of the member named by its parsed
 * component. The comment layout's context serves as the activity for that navigation.
 */
package com.kakao.music.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mention.MentionSpan;
import app.navigation.FragmentNavigator;
import com.kakao.music.model.dto.ParsedComponentDto;

public final class MemberProfileClickListener extends MentionSpan {
    public final ParsedComponentDto dto;
    public final MyCommentLayout layout;

    public MemberProfileClickListener(MyCommentLayout myCommentLayout, ParsedComponentDto parsedComponentDto) {
        super();
        this.layout = myCommentLayout;
        this.dto = parsedComponentDto;
    }

    @Override
    public void onClick(View view) {
        MyCommentLayout myCommentLayout = this.layout;
        // Sets the layout's suppressClick flag before navigating, so the layout's own state
        // records that this tap went to the span.
        myCommentLayout.suppressClick = true;
        // The cast requires the layout to live in a FragmentActivity; any other context type
        // throws ClassCastException here. The trailing 0 is passed through unchanged.
        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) myCommentLayout.getContext(), this.dto.getMemberId(), 0);
        // Clears the comment root's selected state once navigation has been started.
        myCommentLayout.commentRoot.setSelected(false);
    }
}
