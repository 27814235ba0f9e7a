package app.channel;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * Settings of the player notification channel before it is handed to the NotificationManager.
 */
public final class ChannelRegistrar {

    private ChannelRegistrar() {
    }

    /** The player controls show on the lock screen; the channel puts no badge on the app icon. */
    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
