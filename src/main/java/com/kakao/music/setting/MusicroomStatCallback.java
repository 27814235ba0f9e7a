/*
 * Response handler for the music-room settings update: errors are logged, a successful response is
 * ignored, and the activity is handed to the base callback.
 */
package com.kakao.music.setting;

import com.kakao.music.AbstractActivity;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;

import app.navigation.Logger2;

public final class MusicroomStatCallback extends ApiCallback<Object> {

    public MusicroomStatCallback(AbstractActivity activity) {
        super(activity);
    }

    @Override
    public final void onError(final ErrorMessage errorMessage) {
        Logger2.error(errorMessage.toString());
    }

    @Override
    public final void onSuccess(final Object object) {

    }
}
