/*
 * Runnable that, when run, pops the back stack of the fragment manager belonging to the fragment
 * reached through the given CommentPostCallback.
 */
package com.kakao.music.home;

import com.kakao.music.util.FragmentNavigator;

public final class PopBackRunnable implements Runnable {

    public final CommentPostCallback callback;

    public PopBackRunnable(CommentPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragmentNavigator.popBackStack(callback.fragment.getFragmentManager());
    }
}
