/*
 * Runs the success step of the BGM lookup: it pushes a BgmEditFragment for the fetched track onto
 * the gift dialog's activity and then closes the dialog. Pushing first means the activity is
 * looked up while the dialog is still attached.
 */
package com.kakao.music.payment;

import com.kakao.music.home.BgmEditFragment;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.util.FragmentNavigator;

public final class OpenBgmEditRunnable implements Runnable {
    public final BgmTrackCallback bgmTrackCallback;
    public final BgmTrackDto dto;

    public OpenBgmEditRunnable(BgmTrackCallback bgmTrackCallback, BgmTrackDto dto) {
        this.bgmTrackCallback = bgmTrackCallback;
        this.dto = dto;
    }

    @Override
    public void run() {
        FragmentNavigator.pushFragment(bgmTrackCallback.receiveCallback.fragment.getActivity(), BgmEditFragment.newInstance(dto, false, true), "BgmEditFragment", false);
        bgmTrackCallback.receiveCallback.fragment.dismissAllowingStateLoss();
    }
}
