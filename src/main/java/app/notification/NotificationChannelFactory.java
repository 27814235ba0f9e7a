package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * The player's notification channel ("KakaoMusic Player", the id its notifications are built
 * with) and the receiver registration the player service needs from Android 8 on.
 */
public final class NotificationChannelFactory {
    public static final String PLAYER_CHANNEL_ID = "KakaoMusic Player";

    private NotificationChannelFactory() {
    }

    /** The player channel when it was created before, else null. */
    public static NotificationChannel getPlayerChannel(NotificationManager manager) {
        return manager.getNotificationChannel(PLAYER_CHANNEL_ID);
    }

    public static NotificationChannel findChannel(NotificationManager manager) {
        return getPlayerChannel(manager);
    }

    /** A new player channel: low importance, so a track change makes no sound. */
    public static NotificationChannel createPlayerChannel() {
        return new NotificationChannel(PLAYER_CHANNEL_ID, "카카오뮤직 플레이어", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createChannel() {
        return createPlayerChannel();
    }

    /** Registers a receiver for broadcasts of other apps (from Android 13 the flag is required). */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
