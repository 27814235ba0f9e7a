/*
 * Forwards a click to the edit menu's play-song listener. The call is made only when that listener
 * is set and isRapidClick does not treat the click as a rapid repeat.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class PlaySongClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public PlaySongClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.PlaySongListener playSongListener = editMenu.playSongListener;
        if(playSongListener != null){
            if(!EditMenuLayout.isRapidClick(editMenu)){
                playSongListener.onPressPlaySong();
            }
        }
    }
}
