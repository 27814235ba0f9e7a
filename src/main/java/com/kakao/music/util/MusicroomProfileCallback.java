/*
 * Handles the music room profile response in the playback chain started by MusicroomPlayer: it
 * drops stale responses, builds the member shown during playback, picks the album to play and
 * requests its BGM tracks. It passes itself to TrackListCallback so that stage can read the
 * original ids and request stamp. On an error, or when no album can be found, it hides the
 * progress dialog.
 */
package com.kakao.music.util;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;

import app.dialog.ProgressDialogFragment;
import app.image.ErrorToaster;
import crash.CrashReporter;
import com.google.firebase.crashlytics.CustomKeysAndValues;

/**
 * 뮤직룸 프로필 조회( 대표 앨범 ) 콜백
 */
public final class MusicroomProfileCallback extends ApiCallback<MusicRoomProfileDto> {

    /**
     * Value of MusicroomPlayer.lastRequestTime when this request was made; a mismatch means a
     * newer playback request superseded it.
     */
    public final long requestTime;
    public final long mrId;
    public final long mraId;
    public final long btId;

    public MusicroomProfileCallback(long requestTime, long mrId, long mraId, long btId) {
        this.requestTime = requestTime;
        this.mrId = mrId;
        this.mraId = mraId;
        this.btId = btId;
    }

    @Override
    public void onSuccess(MusicRoomProfileDto result) {
        MemberSimpleDto miniHolePlayMember = new MemberSimpleDto();
        // 더 최근 요청이 있으면 이 응답은 무시
        if (requestTime != MusicroomPlayer.lastRequestTime) return;
        miniHolePlayMember.setImageUrl(result.getImageUrl());
        miniHolePlayMember.setNickName(result.getNickName());
        miniHolePlayMember.setMrId(mrId);
        long mraId = this.mraId;
        // An explicit mraId wins; playback stops only when none was given and the room has no
        // default album, e.g. mraId 0 with defaultMraId null.
        if (mraId <= 0 && result.getDefaultMraId() == null) {
            ToastUtils.showInBottom(MusicApplication.getInstance().getApplicationContext(), "뮤직룸 정보를 찾을수없어 재생할수 없습니다.");
            // The ids go to the crash reporter as custom keys so a later report shows which room
            // lacked an album.
            CustomKeysAndValues customKeys = new CustomKeysAndValues.Builder()
                    .putString("mraId", String.valueOf(mraId))
                    .putString("mrId", String.valueOf(mrId))
                    .putString("result.getDefaultMraId()", String.valueOf(result.getDefaultMraId()))
                    .build();
            CrashReporter.setCustomKeys(customKeys);
            ProgressDialogFragment.getInstance().hide();
            return;
        }
        // Example: mraId 0 with a default of 55 plays album 55, while mraId 7 ignores the default.
        long mraId_ = mraId > 0 ? mraId : result.getDefaultMraId();
        // btId is sent only for a nonzero album id; album 0 is requested with btId 0.
        ApiClient.API().mraBgmTrackPlay(mraId_, mraId_ == 0 ? 0 : btId).enqueue(new TrackListCallback(this, mraId_, miniHolePlayMember));
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        ErrorToaster.isAccessBlocked(errorMessage);
        ProgressDialogFragment.getInstance().hide();
    }
}
