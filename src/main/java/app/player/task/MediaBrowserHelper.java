package app.player.task;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Logger2;

/**
 * A browser client of a media browser service: it connects on construction, builds a controller
 * on the service's session, hands the root's children to onItemsLoaded and registers the given
 * controller callbacks on the controller.
 */
public class MediaBrowserHelper {

    /** Something done with each registered controller callback. */
    public interface Action {
        void perform(MediaControllerCompat.Callback callback);
    }

    public final Context context;
    public final MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;
    public final List<MediaControllerCompat.Callback> callbacks = new ArrayList<>();

    public MediaBrowserHelper(Context context, Class serviceClass) {
        this.context = context;
        this.mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass), new ConnectionCallback(), null);
        this.mediaBrowser.connect();
    }

    public void registerCallback(MediaControllerCompat.Callback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
        if (mediaController != null) {
            mediaController.registerCallback(callback);
        }
    }

    /** The root's children, once loaded. */
    public void onItemsLoaded(List results) {
    }

    public final void performOnAllCallbacks(Action action) {
        for (MediaControllerCompat.Callback callback : callbacks) {
            action.perform(callback);
        }
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            try {
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                Logger2.e(e);
                return;
            }
            for (MediaControllerCompat.Callback callback : callbacks) {
                mediaController.registerCallback(callback);
            }
            mediaBrowser.subscribe(mediaBrowser.getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
                @Override
                public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                    onItemsLoaded(children);
                }
            });
        }
    }
}
