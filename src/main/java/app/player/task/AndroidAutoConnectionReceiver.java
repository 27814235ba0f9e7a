/*
 * Mirrors the car media connection broadcast into the player service. The status comes from the
 * media_connection_status extra. The service's isServiceReady flag becomes true only for
 * media_connected, and any other value, including a missing extra (null), sets it false. Both the
 * raw status and the resulting flag are logged.
 */
package app.player.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kakao.music.player.PlayerService;

import app.navigation.Logger2;

public final class AndroidAutoConnectionReceiver extends BroadcastReceiver {
    public final PlayerService service;

    public AndroidAutoConnectionReceiver(PlayerService playerService) {
        this.service = playerService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("media_connection_status");
        boolean equals = "media_connected".equals(stringExtra);
        PlayerService playerService = this.service;
        playerService.isServiceReady = equals;
        Logger2.warn("Connection event to Android Auto: ", stringExtra, " isConnectedToCar=", Boolean.valueOf(playerService.isServiceReady));
    }
}
