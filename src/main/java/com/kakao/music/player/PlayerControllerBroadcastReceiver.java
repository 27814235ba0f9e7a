/*
 * Relays notification and alarm broadcasts to PlayerService by starting that service with an
 * intent that carries the same action string. Each recognised action is copied onto an explicit
 * service intent. The action is then logged to the crash reporter. The service is started with
 * startForegroundService when CommonUtils.isOverOreo() is true, and with a plain startService
 * otherwise.
 */
package com.kakao.music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import crash.CrashReporter;

import com.kakao.music.util.CommonUtils;

import androidx.core.content.ContextCompat;

public class PlayerControllerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored and no service start happens.
        if (intent != null) {
            String action = intent.getAction();
            // The intent names PlayerService explicitly, so only that service receives it,
            // whatever action is set below.
            Intent playerIntent = new Intent(context, PlayerService.class);
            // Only the eight listed actions are copied. Any other action, including null, leaves
            // the service intent without an action, yet the service is still started below.
            if ("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_ONAIR_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_ONAIR_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_PLAY_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAY_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION");
            } else if ("com.kakao.music.player.PlayerService.ACTION_OPEN_MUSICROOM".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_OPEN_MUSICROOM");
            } else if ("com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER".equals(action)) {
                playerIntent.setAction("com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER");
            }

            // The log call comes before the start, so the action is recorded even if starting the
            // service throws.
            CrashReporter.getInstance().log("PlayerControllerBroadcastReceiver::startService() action : " + action);
            if (CommonUtils.isOverOreo()) {
                // From Android 8.0, an app in the background may not start a service with
                // startService. startForegroundService is allowed, but the started service must
                // then call startForeground within a short time.
                ContextCompat.startForegroundService(context, playerIntent);
            } else {
                context.startService(playerIntent);
            }
        }
    }
}
