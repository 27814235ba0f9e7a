/*
 * Keeps one full-screen player dialog for the whole app in a static singleton, so only one can be
 * open at a time. Opening a new dialog dismisses the old one. The static hide, pause and query
 * helpers act on whichever dialog is current and do nothing when there is none.
 */
package com.kakao.tv.player.player;

import android.content.Context;
import android.content.DialogInterface;

import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.player.view.player.KakaoTVPlayerDialog;

public class FullPlayerManager {

    /**
     * The instance is created eagerly, so the lazy check in getInstance only matters if this
     * public field is set to null.
     */
    public static FullPlayerManager instance = new FullPlayerManager();
    public KakaoTVPlayerDialog dialog;

    private FullPlayerManager(){}

    public static FullPlayerManager getInstance(){

        if(instance == null){
            synchronized (FullPlayerManager.class){
                if(instance == null){
                    instance = new FullPlayerManager();
                }
            }
        }

        return instance;
    }

    public static void showFullPlayer(Context context, KakaoTVPlayerView kPlayerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener listener, boolean isStartFullPlay){

        FullPlayerManager.getInstance().openFullPlayer(context, kPlayerView, listener, isStartFullPlay);
    }

    public static void showFullPlayer(Context context, KakaoTVPlayerView kPlayerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener listener){

        FullPlayerManager.getInstance().openFullPlayer(context, kPlayerView, listener, false);
    }

    /**
     * Pauses playback before dismissing, unlike hideFullPlayer, which only dismisses. Both clear
     * the field, so later calls do nothing until a new dialog is opened.
     */
    public static void hideFullPlayerPause(){
        FullPlayerManager instance = getInstance();
        if(instance.dialog != null){
            instance.dialog.pause();
            if(instance.dialog.isShowing()) instance.dialog.dismiss();
            instance.dialog = null;
        }
    }

    public static void hideFullPlayer(){
        FullPlayerManager instance = getInstance();
        if(instance.dialog != null){
            if(instance.dialog.isShowing()) instance.dialog.dismiss();
            instance.dialog = null;
        }
    }

    /**
     * Only a dialog that is currently showing is paused.
     */
    public static void pausePlayer(){
        FullPlayerManager instance = getInstance();
        if(instance.dialog != null){
            if(instance.dialog.isShowing()) instance.dialog.pause();
        }
    }

    public final void openFullPlayer(Context context, KakaoTVPlayerView playerView, KakaoTVPlayerDialog.OnKakaoTVPlayerFullDialogListener listener, boolean isStartFullPlay) {

        if(dialog != null){
            if(dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }

        // The inline view gives up audio focus before the dialog, which is built around the same
        // view, is shown.
        playerView.abandonAudioFocus();

        dialog = new KakaoTVPlayerDialog(context, playerView, listener);
        dialog.setAutoPlaying(isStartFullPlay);
        if(isStartFullPlay){
            // The show listener clears itself on the first show, so startFullPlayer runs once. The
            // onShow parameter shadows the field, which is why FullPlayerManager.this.dialog is
            // used to reach it.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    FullPlayerManager.this.dialog.setOnShowListener(null);
                    FullPlayerManager.this.dialog.startFullPlayer();
                }
            });
        }

        dialog.show();
    }


    public static void addFriendChannel() {

        FullPlayerManager instance = getInstance();
        if(instance.dialog != null){
            instance.dialog.addFriendChannel();
        }


    }

    public static boolean isShowFullPlayer() {
        FullPlayerManager instance = getInstance();
        // True only when a dialog exists and is showing.
        return !(instance.dialog == null || !instance.dialog.isShowing());
    }
}
