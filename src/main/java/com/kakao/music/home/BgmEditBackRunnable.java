/*
 * Runs a back press on the activity hosting a BgmEditFragment, and does nothing if the fragment
 * has no activity.
 */
package com.kakao.music.home;

public final class BgmEditBackRunnable implements Runnable {
    public final BgmEditFragment fragment;

    public BgmEditBackRunnable(BgmEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
