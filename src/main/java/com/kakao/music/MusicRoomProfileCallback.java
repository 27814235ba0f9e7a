/*
 * Turns a member's profile lookup into navigation. A success with a music room id opens that
 * room's fragment. Errors branch by code into a withdrawn-member toast, a no-entry screen carrying
 * the member id, or the shared access-blocked handler.
 */
package com.kakao.music;

import android.os.Bundle;
import android.os.Handler;

import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ToastUtils;

import app.image.ErrorToaster;

import app.navigation.FragmentTarget;

public final class MusicRoomProfileCallback extends ApiCallback<MusicRoomProfileDto> {
    public final MusicActivity activity;
    public final long memberId;

    public MusicRoomProfileCallback(final long memberId, final MusicActivity activity, final MusicActivity musicActivity) {
        super(musicActivity);
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onSuccess(final MusicRoomProfileDto profile) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A null profile or a missing room id opens nothing, without any message.
                if (profile != null && profile.getMrId() != null) {
                    FragmentNavigator.pushFragment(activity.getSupportFragmentManager(), activity.getFragmentContainerResId(), MusicroomFragment.newInstance(profile.getMrId().longValue(), false), "MusicroomFragment", false);
                }
            }
        });
    }

    @Override
    public void onError(final ErrorMessage errorMessage) {
        if (errorMessage.getCode() == 404 || errorMessage.getCode() == 412) {
            // Codes 404 and 412 show a bottom toast about a withdrawn member, using the
            // application context rather than the activity.
            ToastUtils.showInBottom(MusicApplication.getInstance(), "탈퇴한 회원입니다.");
        }
        else if (errorMessage.getCode() == 456 || errorMessage.getCode() == 457) {
            Bundle bundle = new Bundle();
            bundle.putLong("key.fragment.request.memberId", memberId);
            // The no-entry screen receives both the member id and the whole error message;
            // putSerializable requires ErrorMessage to be Serializable.
            bundle.putSerializable("key.fragment.request.errorMessage", errorMessage);
            activity.onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_NO_ENTRY, null, bundle);
        }
        else {
            ErrorToaster.isAccessBlocked(errorMessage);
        }
    }
}
