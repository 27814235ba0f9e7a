/*
 * Puts the player service into the foreground with its playback notification. When there is a
 * current track, it first refreshes the media metadata. It then builds the notification, registers
 * the player channel when CommonUtils.isOverOreo() is true, and starts foreground. A null
 * notification ends the run before any channel or foreground work.
 */
package app.player.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.player.PlayerService;
import com.kakao.music.util.CommonUtils;

import app.channel.ChannelRegistrar;
import crash.CrashReporter;

import app.foreground.ForegroundNotifier;
import app.notification.NotificationChannelFactory;
import app.playlist.PlaylistManager;

public final class NotificationStartTask implements Runnable {
    public final PlayerService service;

    public NotificationStartTask(PlayerService playerService) {
        this.service = playerService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        PlayerService playerService = this.service;
        if (currentTrackDto != null) {
            Object metadataLock = PlayerService.UPDATE_PLAYBACK_STATE_LOCK;
            playerService.updateMediaMetadata(currentTrackDto);
        }
        Object notificationLock = PlayerService.UPDATE_PLAYBACK_STATE_LOCK;
        Notification buildNotification = playerService.buildNotification();
        if (buildNotification == null) {
            return;
        }
        if (CommonUtils.isOverOreo()) {
            // Reuse the existing notification channel or create a new one
            NotificationManager notificationManager = (NotificationManager) playerService.getSystemService("notification");
            NotificationChannel channel = NotificationChannelFactory.getPlayerChannel(notificationManager);
            if (channel == null) {
                channel = NotificationChannelFactory.createPlayerChannel();
            }
            ChannelRegistrar.configureChannel(channel);
            // Registering a channel whose id already exists updates that channel rather than
            // adding a second one.
            notificationManager.createNotificationChannel(channel);
        }
        try {
            // From Android 10 the start goes through ForegroundNotifier. Older versions call
            // startForeground directly with notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundNotifier.startMediaForeground(playerService, buildNotification);
                return;
            }
            playerService.startForeground(1, buildNotification);
        } catch (Exception e) {
            CrashReporter.getInstance().log("PlayerService::startNotification() startForeground exception : " + e.getMessage());
            CrashReporter.getInstance().recordException(new CrashReporter.BillingError("PlayerService::startNotification() startForeground exception : " + e.getMessage()));
        }
    }
}
