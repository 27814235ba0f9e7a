/*
 * Final stage of the playback chain: it queues the album's BGM tracks and starts play, logs a
 * direct-play event, and, when the caller named an album, requests that album's profile so
 * MraHistoryCallback can record listen history. The original mrId, mraId, btId and request stamp
 * come from the parent MusicroomProfileCallback.
 */
package com.kakao.music.util;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;

import app.navigation.Analytics;
import app.dialog.ProgressDialogFragment;
import app.playlist.TrackListManager;

import java.util.HashMap;
import java.util.List;

/**
 * Bgm 전체 재생 / 곡선택 재생 콜백
 */
public final class TrackListCallback extends ApiCallback<List<BgmTrackDto>> {

    /**
     * Holds the original request's ids and stamp; mraId here can differ from parent.mraId when the
     * room's default album was chosen.
     */
    public final MusicroomProfileCallback parent;
    public final long mraId;
    public final MemberSimpleDto member;

    public TrackListCallback(MusicroomProfileCallback parent, long mraId, MemberSimpleDto member) {
        this.parent = parent;
        this.mraId = mraId;
        this.member = member;
    }

    @Override
    public void onSuccess(List<BgmTrackDto> result) {

        long parentMraId = parent.mraId;
        long parentMrId = parent.mrId;
        long parentBtId = parent.btId;
        if (!result.isEmpty()) {
            // The stale check sits inside the non-empty branch, so an empty list shows its toast
            // even for a superseded request.
            if (parent.requestTime != MusicroomPlayer.lastRequestTime) return;

            // btId 0 starts at the first returned track, e.g. results [21, 22] start at 21;
            // otherwise the requested btId is used.
            long btId = parentBtId == 0 ? result.get(0).getBtId().longValue() : parentBtId;
            TrackListManager.insertTrackBGMBulkWithPlay(mraId, member, result, btId);
            HashMap<String, String> extraData = new HashMap<>();
            extraData.put("mrId", String.valueOf(parentMrId));
            extraData.put("mraId", String.valueOf(parentMraId));
            // The requested btId is logged, so whole-list play is recorded as 0.
            extraData.put("btId", String.valueOf(parentBtId));
            Analytics.getTracker().trackEvent("곡_바로_재생").page(MusicApplication.getInstance().getCurrentPageName()).customProps(extraData).track();

            // History is requested only when the caller named an album, and always for the first
            // returned track; a default-album play (parent mraId 0) writes none.
            if (parentMraId != 0) {
                BgmTrackDto bgmTrackDto = result.get(0);
                ApiClient.API().mraProfile(parentMraId, "N").enqueue(new MraHistoryCallback(bgmTrackDto, parentMrId, member));
            }
        } else {
            ToastUtils.showInBottom(MusicApplication.getInstance().getApplicationContext(),
                    "재생할 곡이 없습니다.");
        }
        ProgressDialogFragment.getInstance().hide();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Errors only close the dialog; no message is shown.
        ProgressDialogFragment.getInstance().hide();
    }
}
