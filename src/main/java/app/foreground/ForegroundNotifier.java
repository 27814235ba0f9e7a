package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Moves the player service to the foreground with its notification (id 1) as a media-playback
 * service, as Android 10 and later ask.
 */
public final class ForegroundNotifier {
    private ForegroundNotifier() {
    }

    public static void startMediaForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void startForeground(Service service, Notification notification) {
        startMediaForeground(service, notification);
    }
}
