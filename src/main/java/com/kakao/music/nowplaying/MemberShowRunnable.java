/*
 * Reads fragment.nowPlaying's member list and fragment.profileImages when it runs, not when it is
 * built. Both must therefore hold an entry at index at run time.
 */
package com.kakao.music.nowplaying;

import com.kakao.music.R;
import com.kakao.music.model.dto.NowPlayingMemberDto;
import com.kakao.music.util.TextFormatUtils;

import app.image.ImageLoader2;

/** Shows listener index's profile picture in the card's slot of the same index. */
public final class MemberShowRunnable implements Runnable {
    public final NowPlayingFragment fragment;
    public final int index;

    public MemberShowRunnable(NowPlayingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        // get(index) throws IndexOutOfBoundsException if the member list has fewer than index + 1
        // entries when this runs.
        NowPlayingMemberDto member = fragment.nowPlaying.getMemberList().get(index);
        // Passes the member's URL through getCdnImageUrl with the "C250x250a" option and loads it
        // into the slot at the same index. R.drawable.common_noprofile is passed as the default
        // image resource.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C250x250a"), fragment.profileImages.get(index), R.drawable.common_noprofile);
    }
}
