/*
 * Handles the BGM detail request made after a track gift is accepted. Both outcomes post a
 * runnable to a new Handler on the calling thread's Looper: an error just closes the gift dialog,
 * and success opens the BGM edit screen and then closes it.
 */
package com.kakao.music.payment;

import android.os.Handler;

import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;

import app.dialog.AbstractDialogFragment;

public final class BgmTrackCallback extends ApiCallback<BgmTrackDto> {
    public final ReceiveGiftCallback receiveCallback;

    public BgmTrackCallback(ReceiveGiftCallback receiveCallback, AbstractDialogFragment fragment) {
        super(fragment);
        this.receiveCallback = receiveCallback;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        Handler handler = new Handler();
        handler.post(new DismissRunnable(this));
    }

    @Override
    public void onSuccess(BgmTrackDto dto) {
        Handler handler = new Handler();
        handler.post(new OpenBgmEditRunnable(this, dto));
    }
}
