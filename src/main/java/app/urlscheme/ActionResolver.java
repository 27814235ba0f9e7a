package app.urlscheme;

import android.net.Uri;

import app.deeplink.JukeboxAction;
import app.deeplink.MusicRoomAction;
import app.deeplink.SkinEntryAction;
import app.deeplink.TrackGiftAction;
import app.deeplink.UriAction;

/**
 * Picks the action object for the scheme paths that are handled by an action class (track play,
 * gift/buy, jukebox link, member room, skin entry). Every other path gives null and is handled by
 * SchemeRunnable's own path switch.
 */
public final class ActionResolver {

    private ActionResolver() {
    }

    public static UriAction typeAction(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        switch (path) {
            case "/play/track":
            case "/track/play":
            case "/v11/track/play":
                return new app.deeplink.TrackPlayAction(uri);
            case "/track/gift":
            case "/v11/track/gift":
            case "/track/buy":
            case "/v11/track/buy":
                return new TrackGiftAction(uri);
            case "/jukebox":
                return new JukeboxAction(uri);
            case "/member/musicroom":
                return new MusicRoomAction(uri);
            case "/skin":
                return new SkinEntryAction(uri);
            default:
                return null;
        }
    }
}
