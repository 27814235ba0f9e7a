/*
 * Delayed task that first checks that the playlist fragment is still attached. If it is, it builds
 * a TrackSourceDto with a custom client result code, a prompt, a button title and a deep link
 * carrying the playlist id and title. It then posts that DTO on the event bus inside a
 * TrackSourceHolder.
 */
package com.kakao.music.theme;

import android.net.Uri;

import app.event.EventBusHolder;
import app.event.TrackSourceHolder;

import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.TrackSourceDto;
import com.kakao.music.util.TextFormatUtils;

public final class ThemeGenrePlaylistFragment$PlaylistDetailCallback$PlaylistShareRunnable
    implements Runnable {

    public final ThemeGenrePlaylistFragment$PlaylistDetailCallback callback;
    public final PlayListDetailDto detail;

    public ThemeGenrePlaylistFragment$PlaylistDetailCallback$PlaylistShareRunnable(ThemeGenrePlaylistFragment$PlaylistDetailCallback callback, PlayListDetailDto detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public void run() {
        ThemeGenrePlaylistFragment$PlaylistDetailCallback callback = this.callback;
        // It runs two seconds after being posted, so the fragment may have been removed in the
        // meantime; in that case nothing is posted.
        if(!callback.fragment.isDetached() && callback.fragment.isAdded()) {
            TrackSourceDto trackSourceDto = new TrackSourceDto();
            trackSourceDto.setResultCode("RESULT_CODE_CLIENT_CUSTOM");
            trackSourceDto.setResultDescription("이 플레이리스트와 비슷한\n음악을 더 듣고싶다면?");
            trackSourceDto.setResultTargetTitle("목록보기");
            // The title is URL-encoded so characters such as spaces or ampersands stay inside the
            // plTitle parameter.
            trackSourceDto.setResultTargetUrl(Uri.parse("kakaomusic://app/store/esalbum/relative?plId=" + callback.fragment.getPlId() + "&plTitle=" + TextFormatUtils.encodeUrl(this.detail.getTitle())).toString());
            EventBusHolder.getInstance().post(new TrackSourceHolder(trackSourceDto));
        }
    }
}
