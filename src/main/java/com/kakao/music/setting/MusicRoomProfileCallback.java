/*
 * Receives the room profile requested by the profile-settings row. On success it builds the
 * profile edit screen from the returned data and pushes it onto the activity's fragment stack. On
 * error it only hands the message to ErrorToaster's access-blocked check and does not navigate.
 */
package com.kakao.music.setting;

import com.kakao.music.home.MusicroomProfileEditFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;

import app.base.BaseFragment;

import app.image.ErrorToaster;

public final class MusicRoomProfileCallback extends ApiCallback<MusicRoomProfileDto> {
    private final ItemClickHandler handler;

    public MusicRoomProfileCallback(ItemClickHandler handler, BaseFragment fragment) {
        // The fragment goes to the superclass, while navigation uses the handler's fragment; the
        // handler passes the same object as both.
        super(fragment);
        this.handler = handler;
    }

    @Override public void onSuccess(MusicRoomProfileDto musicRoomProfileDto) {
        FragmentNavigator.pushFragment(handler.fragment.getActivity(), MusicroomProfileEditFragment.newInstance(musicRoomProfileDto, false), MusicroomProfileEditFragment.class.getSimpleName(), false);
    }

    @Override public void onError(ErrorMessage errorMessage) {
        ErrorToaster.isAccessBlocked(errorMessage);
    }
}
