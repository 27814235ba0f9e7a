/*
 * Receives the outcome of an age verification, or serves as a follow-up step from a web page
 * bridge, with mode choosing the case. In mode 0 a null throwable means success and starts a fresh
 * lookup, while errors end in a toast. The other mode does not read the throwable; it clears
 * streaming tracks and closes the bridge's activity.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import app.event.EventBusHolder;
import app.event.ResultEvent;
import app.playlist.TrackListManager;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import crash.CrashReporter;

/**
 * One callback for two cases chosen by mode. Mode 0 casts the target to TorbeTroManager; any other
 * value casts it to BrowserFragment.JavascriptBridge.
 */
public final class VerifyCallback implements Function1<Throwable, Unit> {

    public final int mode;
    public final Object target;

    public VerifyCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        switch (this.mode) {
            case 0:
                final TorbeTroManager manager = (TorbeTroManager) this.target;
                if (throwable == null) {
                    // Success runs the lookup again with result messages on, so TorbeTroCallback
                    // shows the outcome toast instead of opening verification again.
                    manager.requestTorbeTro(true, false);
                    return null;
                }

                // A user cancel only shows a toast from the application context. Other errors also
                // post result code -1.
                if ((throwable instanceof ClientError) && ((ClientError) throwable).getReason() == ClientErrorCause.Cancelled) {
                    ToastUtils.showInBottom(MusicApplication.getInstance(), MusicApplication.getInstance().getString(R.string.auth_error_user_cancelled));
                } else {
                    ToastUtils.showInBottom(MusicApplication.getCurrentActivity(), MusicApplication.getCurrentActivity().getString(R.string.auth_error_user_age));
                    EventBusHolder.getInstance().post(new ResultEvent(-1));
                }

                return null;

            default:
                BrowserFragment.JavascriptBridge javascriptBridge = (BrowserFragment.JavascriptBridge) this.target;
                CrashReporter.getInstance().log("BrowserFragment::unregister():서비스 탈퇴");
                // Clears streaming tracks before finishing, then returns result code 100 to
                // whatever started the activity.
                TrackListManager.deleteAllStreamingTrack();
                Fragment fragment = javascriptBridge.outerFragment;
                fragment.getActivity().setResult(100);
                fragment.getActivity().finish();
                return null;
        }
    }
}
