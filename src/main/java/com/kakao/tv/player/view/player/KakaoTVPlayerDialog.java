/*
 * A full-screen dialog that hosts its own player view, takes over the playing instance from a
 * source player when created, and hands the view back through a listener when dismissed. onCreate
 * inflates the layout, marks the view as the dialog player and passes the source instance along
 * with whether the source is playing or autoPlaying is set. dismiss restores normal screen mode,
 * releases audio focus, copies the source's mute state back and reports the view before closing.
 */
package com.kakao.tv.player.view.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.utils.PlayerVersionUtils;
import com.kakao.tv.player.view.KakaoTVPlayerView;

@SuppressWarnings("deprecation")
public class KakaoTVPlayerDialog extends Dialog {
    public interface OnKakaoTVPlayerFullDialogListener {
        void onFullDialogPlayerDismiss(KakaoTVPlayerView fullPlayerView);
    }

    public final KakaoTVPlayerView sourcePlayer;
    public KakaoTVPlayerView playerView;
    public boolean autoPlaying;
    public final OnKakaoTVPlayerFullDialogListener fullDialogListener;

    public KakaoTVPlayerDialog(Context context, KakaoTVPlayerView sourcePlayer, OnKakaoTVPlayerFullDialogListener fullDialogListener) {
        // KitKat and later use the fullscreen theme; older versions get the no-title theme plus
        // the FLAG_FULLSCREEN window flag set just below, which dismiss clears again.
        super(context, PlayerVersionUtils.hasKitKat() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen :
                android.R.style.Theme_Black_NoTitleBar);
        if (!PlayerVersionUtils.hasKitKat()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.sourcePlayer = sourcePlayer;
        this.fullDialogListener = fullDialogListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kakaotv_player_full_dialog);

        playerView = (KakaoTVPlayerView) findViewById(R.id.kakaotv_player_view);
        playerView.setFullDialogPlayer(true);
        playerView.hideFullScreenButton();

        if (sourcePlayer != null) {
            // autoPlaying is read only here, so setAutoPlaying must be called before onCreate runs
            // for it to count.
            playerView.setKakaoTVPlayerInstance(sourcePlayer, sourcePlayer.isPlaying() || autoPlaying);
            // The dialog player always starts unmuted; dismiss copies the source's mute state back
            // onto it.
            playerView.setMute(false);
        }
    }

    public void startFullPlayer() {
        playerView.startFullPlayer();
    }

    @Override
    public void onBackPressed() {
        // While the plus-friend layer is showing, back is swallowed and the dialog stays open.
        if (playerView.isShownPlusFriendLayer()) {
            return;
        }
        super.onBackPressed();
    }

    public void hideFullScreenButton() {
        playerView.hideFullScreenButton();
    }

    public void addFriendChannel() {
        if (playerView != null) {
            playerView.addFriendChannelInfoUpdate();
        }
    }

    /**
     * playerView is assigned in onCreate, so pause, startFullPlayer, hideFullScreenButton,
     * onBackPressed and dismiss need the dialog to have been created first; only addFriendChannel
     * checks for null.
     */
    public void pause() {
        playerView.pause();
    }

    @Override
    public void dismiss() {
        playerView.setFullDialogPlayer(false);
        playerView.changeScreenMode(KakaoTVEnums.ScreenMode.NORMAL);
        playerView.abandonAudioFocus();

        if (fullDialogListener != null) {
            // With a listener set, sourcePlayer must be non-null here, since its mute state is
            // copied before the view is handed back.
            playerView.setMute(sourcePlayer.isMute());
            fullDialogListener.onFullDialogPlayerDismiss(playerView);
        }

        // Undoes the window flag the constructor applied for pre-KitKat themes.
        if (!PlayerVersionUtils.hasKitKat()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.dismiss();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }
}
