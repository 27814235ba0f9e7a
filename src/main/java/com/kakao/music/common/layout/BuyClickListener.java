/*
 * Passes a click on the buy control to the edit menu's buy listener, skipping it when no listener
 * is set or isRapidClick marks the click as too rapid.
 */
package com.kakao.music.common.layout;

import android.view.View;

public final class BuyClickListener implements View.OnClickListener {
    public final EditMenuLayout editMenu;

    public BuyClickListener(EditMenuLayout editMenuLayout) {
        this.editMenu = editMenuLayout;
    }

    @Override
    public void onClick(View view) {
        EditMenuLayout.BuyListener buyListener = editMenu.buyListener;
        if(buyListener != null){
            if(!EditMenuLayout.isRapidClick(this.editMenu)){
                buyListener.onPressBuy();
            }
        }

    }
}
