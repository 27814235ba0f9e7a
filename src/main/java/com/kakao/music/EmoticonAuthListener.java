/*
 * Handles an emoticon failure callback by logging the ApiError's code and message at info level,
 * with no other action.
 */
package com.kakao.music;

import ui.emoticon.OnFailListener;

import app.navigation.Logger2;

import app.emoticon.net.ApiError;

public final class EmoticonAuthListener implements OnFailListener {

    @Override
    public void onFail(ApiError e) {
        Logger2.i("emoticonAuthListener = " + e.getCode() + " / " + e.getMessage());
    }
}
