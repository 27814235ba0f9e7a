package com.kakao.music.common.layout;

import android.view.View;

public final class OpenClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public OpenClickListener(EditMenuLayout editMenu) {
        this.editMenu = editMenu;
    }

    @Override
    public void onClick(View view) {
        // Read per click; a missing listener or a click flagged by isRapidClick is ignored.
        EditMenuLayout.OpenListener openListener = editMenu.openListener;
        if(openListener != null){
            if(!EditMenuLayout.isRapidClick(this.editMenu)){
                openListener.onPressOpen();
            }
        }
    }
}
