/*
 * Base for deep link actions. It holds the link URI, parses numeric query parameters for
 * subclasses and posts music room navigation to the main thread; each subclass supplies execute.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;

public abstract class UriAction {

    public final Uri uri;

    public UriAction(Uri uri) {
        this.uri = uri;
    }

    public abstract void execute();

    /**
     * Missing and non-numeric values both give 0 ("42" gives 42, "abc" gives 0), so callers treat
     * 0 or less as absent.
     */
    public final long getLongParam(String key) {
        long tmp = 0;
        if (uri.getQueryParameter(key) != null) {
            try {
                tmp = Long.parseLong(uri.getQueryParameter(key));
            } catch (Exception e) {
                tmp = 0;
            }
        }
        return tmp;
    }

    public final void openMusicRoomLater(long musicroomId) {
        // Nothing is posted unless the current activity is a FragmentActivity. Posting to the main
        // looper lets background callers such as JukeboxAction navigate.
        if (MusicApplication.getCurrentActivity() instanceof FragmentActivity) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MusicRoomOpener(this, musicroomId));
        }
    }

}
