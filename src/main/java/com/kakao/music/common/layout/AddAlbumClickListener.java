/*
 * Forwards a click to the edit menu's add-album listener, but only when one is set and
 * EditMenuLayout.isRapidClick does not flag the click as a rapid repeat.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class AddAlbumClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public AddAlbumClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.AddAlbumListener addAlbumListener = editMenu.addAlbumListener;
        if (addAlbumListener != null) {
            if (!EditMenuLayout.isRapidClick(editMenu)) {
                addAlbumListener.onAddAlbumPress();
            }
        }
    }
}
