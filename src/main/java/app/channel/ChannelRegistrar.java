package app.channel;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Settings of the player's notification channel: a media notification shows on the lock screen,
 * with no sound, vibration or badge.
 */
public final class ChannelRegistrar {
    private ChannelRegistrar() {
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void register(NotificationChannel channel) {
        configureChannel(channel);
    }

    /** Nothing has to be set up before the player channel is built: createPlayerChannel makes it whole. */
    public static void prepareChannel() {
    }
}
