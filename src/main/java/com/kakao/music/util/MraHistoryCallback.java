/*
 * Completes a listen-history entry once an album profile arrives: the track from the BGM entry
 * gets its btId, the room id, the member's nickname and the album's id, name and track count, and
 * is then passed to CommonUtils.musicroomAlbumListenHistoryAdd. TrackListCallback creates it with
 * the first track of the list it just played.
 */
package com.kakao.music.util;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.model.dto.TrackDto;

/**
 * 최근 감상 히스토리
 */
public final class MraHistoryCallback extends ApiCallback<MusicRoomAlbumProfileDto> {

    public final BgmTrackDto bgmTrack;
    public final long mrId;
    public final MemberSimpleDto member;

    public MraHistoryCallback(BgmTrackDto bgmTrack, long mrId, MemberSimpleDto member) {
        this.bgmTrack = bgmTrack;
        this.mrId = mrId;
        this.member = member;
    }

    @Override
    public void onSuccess(MusicRoomAlbumProfileDto result) {
        // The track's own ids are overwritten with the room and album context, so history records
        // where the song was heard.
        TrackDto track = bgmTrack.getTrack();
        track.setBtId(bgmTrack.getBtId());
        track.setMrId(mrId);
        track.setNickName(member.getNickName());
        track.setMraId(result.getMraId());
        track.setMraName(result.getMraName());
        track.setMraSongCount(result.getBgmTrackCount());
        CommonUtils.musicroomAlbumListenHistoryAdd(track);
    }

    /**
     * Failures are ignored, so no history entry is written for this play.
     */
    @Override
    public void onError(ErrorMessage errorMessage) {
    }
}
