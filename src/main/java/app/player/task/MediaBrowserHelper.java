package app.player.task;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A browser client of a MediaBrowserServiceCompat: keeps the callbacks registered on it and hands
 * them to the media controller once there is one. Subclasses receive the browsed items in
 * onItemsLoaded.
 */
public abstract class MediaBrowserHelper {

    /** Something done to every registered callback. */
    public interface Action {
        void perform(MediaControllerCompat.Callback callback);
    }

    public final Context context;
    public final Class serviceClass;
    public final List<MediaControllerCompat.Callback> callbacks = new ArrayList<>();
    public MediaControllerCompat mediaController;

    public MediaBrowserHelper(Context context, Class serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public abstract void onItemsLoaded(List results);

    public void registerCallback(MediaControllerCompat.Callback callback) {
        callbacks.add(callback);
        if (mediaController != null) {
            mediaController.registerCallback(callback);
        }
    }
}
