/*
 * Lets the static PlayerService.prepareCurrentTrack be scheduled as a Runnable, using the service
 * captured at construction.
 */
package app.player.task;

import com.kakao.music.player.PlayerService;

public final class PlayerServiceRefreshTask implements Runnable {
    public final PlayerService service;

    public PlayerServiceRefreshTask(PlayerService playerService) {
        this.service = playerService;
    }

    @Override // java.lang.Runnable
    public void run() {
        PlayerService.prepareCurrentTrack(this.service);
    }
}
