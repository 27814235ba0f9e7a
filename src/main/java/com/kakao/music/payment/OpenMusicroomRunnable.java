/*
 * Runs the success step of the profile lookup: it pushes a MusicroomFragment for the profile's
 * room id onto the gift dialog's activity and then closes the dialog. Pushing first means the
 * activity is read while the dialog is still attached.
 */
package com.kakao.music.payment;

import com.kakao.music.home.MusicroomFragment;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.FragmentNavigator;

public final class OpenMusicroomRunnable implements Runnable {
    public final MusicroomProfileCallback musicroomCallback;
    public final MusicRoomProfileDto dto;

    public OpenMusicroomRunnable(MusicroomProfileCallback musicroomCallback, MusicRoomProfileDto dto) {
        this.musicroomCallback = musicroomCallback;
        this.dto = dto;
    }

    @Override
    public void run() {
        FragmentNavigator.pushFragment(musicroomCallback.fragment.getActivity(),
            MusicroomFragment.newInstance(dto.getMrId(), false),
            "MusicroomFragment", false);
        musicroomCallback.fragment.dismissAllowingStateLoss();
    }
}
