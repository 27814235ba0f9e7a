/*
 * Opens the gift-target screen for a prepared track and collapses the player if it is open. It
 * then posts a DismissDialogEvent. It reaches the activity through the callback's public
 * songDialog field, so the dialog must still be attached when this runs.
 */
package com.kakao.music.store;

import com.kakao.music.MusicActivity;
import com.kakao.music.model.dto.CommonTrack;

import app.event.DismissDialogEvent;
import app.event.EventBusHolder;

public final class GiftOpenRunnable implements Runnable {
    private final GiftPurchaseCallback purchaseCallback;
    private final CommonTrack track;

    public GiftOpenRunnable(GiftPurchaseCallback callback, CommonTrack track) {
        this.purchaseCallback = callback;
        this.track = track;
    }

    @Override
    public void run() {
        // Does nothing when the dialog is detached or its activity is finishing, so nothing is
        // opened or dismissed during teardown.
        if (purchaseCallback.songDialog.getActivity() != null && !purchaseCallback.songDialog.getActivity().isFinishing()) {
            app.navigation.FragmentNavigator.openGiftTargetFragment(purchaseCallback.songDialog.getActivity(), track);
            // The cast requires the host activity to be a MusicActivity.
            if (((MusicActivity)purchaseCallback.songDialog.getActivity()).playerIsOpened()) {
                ((MusicActivity)purchaseCallback.songDialog.getActivity()).collapsePlayerFragment();
            }
            EventBusHolder.getInstance().post(new DismissDialogEvent());
        }
    }
}
