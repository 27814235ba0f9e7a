/*
 * Receives the result of a BGM state update request. Both success and error are logged and passed
 * to BgmUtils.showBgmStateResult, with true or false as the outcome. The activity, state key,
 * track and list position given at construction are passed along unchanged.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;

import app.navigation.Logger2;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MessageDto;

/**
 * Reports the result of a BGM state update to BgmUtils.
 */
public final class BgmTrackPutCallback extends ApiCallback<MessageDto> {
    /**
     * None of these fields is read or changed here; each one is only forwarded to BgmUtils.
     */
    public final FragmentActivity activity;
    public final String stateKey;
    public final BgmTrackDto track;
    public final int position;

    public BgmTrackPutCallback(FragmentActivity activity, String key, BgmTrackDto track, int position) {
        this.activity = activity;
        this.stateKey = key;
        this.track = track;
        this.position = position;
    }

    @Override
    public void onSuccess(MessageDto data) {
        Logger2.error("BgmTrackAccess.putBgmState : " + data.toString());
        BgmUtils.showBgmStateResult(activity, stateKey, true, track, position);
    }

    @Override
    public void onError(ErrorMessage message) {
        Logger2.error("BgmTrackAccess.putBgmState onError " + message.toString());
        BgmUtils.showBgmStateResult(activity, stateKey, false, track, position);
    }
}
