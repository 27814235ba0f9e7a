/*
 * Schedules the static PlayerService.prepareCurrentTrack as a Runnable for the service instance
 * captured at construction.
 */
package app.player.task;

import com.kakao.music.player.PlayerService;

public final class PlayerServiceUpdateTask implements Runnable {
    public final PlayerService service;

    public PlayerServiceUpdateTask(PlayerService playerService) {
        this.service = playerService;
    }

    @Override // java.lang.Runnable
    public void run() {
        PlayerService.prepareCurrentTrack(this.service);
    }
}
