/*
 * Turns a click into the edit menu's delete callback. The listener is looked up on each click and
 * is called only if present and isRapidClick reports no rapid repeat.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public DeleteClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.DeleteListener deleteListener = this.editMenu.deleteListener;
        if (deleteListener != null) {
            if (!EditMenuLayout.isRapidClick(this.editMenu)) {
                deleteListener.onPressDelete();
            }
        }
    }
}
