/*
 * A skin deep link variant of MusicRoomAction that reuses its parsed btId and playYn flag. It
 * skips the member lookup, records the entry page and posts a BgmDetailOpener to the main thread.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.MusicApplication;

import app.navigation.SessionState;

public class SkinEntryAction extends MusicRoomAction {

    public SkinEntryAction(Uri data) {
        super(data);
    }

    @Override
    public void execute() {
        SessionState.getInstance().setLastEventPageOneTimeUse("스킴유입");
        // Nothing is posted unless the current activity is a FragmentActivity, the type
        // BgmDetailOpener casts it to.
        if (MusicApplication.getCurrentActivity() instanceof FragmentActivity) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new BgmDetailOpener(this, bgmId, playFlag));
        }
    }
}
