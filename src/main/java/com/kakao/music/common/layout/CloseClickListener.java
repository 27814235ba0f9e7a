/*
 * Sends a click to the edit menu's close listener, read at click time. Nothing happens when it is
 * null or isRapidClick rejects the click as a rapid repeat.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public CloseClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.CloseListener closeListener = editMenu.closeListener;
        if (closeListener != null) {
            if (!EditMenuLayout.isRapidClick(editMenu)) {
                closeListener.onPressClose();
            }
        }
    }
}
