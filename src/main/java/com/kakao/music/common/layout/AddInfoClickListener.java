/*
 * Routes a click to the edit menu's add-info listener. The field is read at click time, so it may
 * still be null, and clicks judged rapid by isRapidClick are dropped.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class AddInfoClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public AddInfoClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.AddInfoListener addInfoListener = editMenu.addInfoListener;
        if (addInfoListener != null) {
            if (!EditMenuLayout.isRapidClick(this.editMenu)) {
                addInfoListener.onPressAddInfo();
            }
        }
    }
}
