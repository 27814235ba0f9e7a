/*
 * Opens the music room of the gift's other party once its profile is fetched. Success posts
 * OpenMusicroomRunnable to a Handler on the calling thread's Looper; codes 404 and 412 show a
 * toast that the member has left, and other errors go to ErrorToaster.isAccessBlocked, whose
 * result is ignored.
 */
package com.kakao.music.payment;

import android.os.Handler;

import com.kakao.music.MusicApplication;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.ToastUtils;

import app.image.ErrorToaster;

public final class MusicroomProfileCallback extends ApiCallback<MusicRoomProfileDto> {
    public final GiftDetailDialogFragment fragment;

    public MusicroomProfileCallback(GiftDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
		if (errorMessage.getCode() == 404 || errorMessage.getCode() == 412) {
			ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
		} else {
			ErrorToaster.isAccessBlocked(errorMessage);
		}
    }

    @Override
    public void onSuccess(MusicRoomProfileDto dto) {
        Handler handler = new Handler();
        handler.post(new OpenMusicroomRunnable(this, dto));
    }
}
