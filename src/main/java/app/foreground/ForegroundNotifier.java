package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Puts a service in the foreground with notification id 1 as a media-playback service (the type
 * Android 10 and later ask for; the manifest declares it).
 */
public final class ForegroundNotifier {

    private ForegroundNotifier() {
    }

    public static void startMediaForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
