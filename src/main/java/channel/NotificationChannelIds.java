package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The two push channels: "KakaoMusic Notification 1" rings, "KakaoMusic Notification 2" is the
 * silent one used while the user's quiet hours are on. The ids match the builders of the push
 * service.
 */
public final class NotificationChannelIds {
    public static final String DEFAULT_CHANNEL_ID = "KakaoMusic Notification 1";
    public static final String MUTE_CHANNEL_ID = "KakaoMusic Notification 2";

    private NotificationChannelIds() {
    }

    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel(DEFAULT_CHANNEL_ID, "알림", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createMuteChannel() {
        NotificationChannel channel = new NotificationChannel(MUTE_CHANNEL_ID, "알림(무음)", NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        channel.enableVibration(false);
        return channel;
    }
}
