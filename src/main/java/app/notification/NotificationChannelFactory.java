package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;

/**
 * The notification channel of the player notification (id "KakaoMusic Player", the id its
 * builders use). Android 8.0 and later only.
 */
public final class NotificationChannelFactory {

    public static final String PLAYER_CHANNEL_ID = "KakaoMusic Player";

    private NotificationChannelFactory() {
    }

    /** The player channel if it was made before, else null. */
    public static NotificationChannel getPlayerChannel(NotificationManager manager) {
        return manager.getNotificationChannel(PLAYER_CHANNEL_ID);
    }

    /** A new player channel: low importance, so a track change makes no sound. */
    public static NotificationChannel createPlayerChannel() {
        return new NotificationChannel(PLAYER_CHANNEL_ID,
                MusicApplication.getInstance().getString(R.string.noti_player_channel_name),
                NotificationManager.IMPORTANCE_LOW);
    }
}
