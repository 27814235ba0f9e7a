/*
 * Wraps a PlayerFragment so that resetPlaybackUi() can be posted and run later as a Runnable.
 */
package app.player.task;

import com.kakao.music.player.PlayerFragment;

public final class PlayerFragmentStopRunnable implements Runnable {
    public final PlayerFragment fragment;

    public PlayerFragmentStopRunnable(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.resetPlaybackUi();
    }
}
