/*
 * Click listener that flips the clicked view's selected state.
 */
package com.kakao.music.home;

import android.view.View;

public final class ToggleSelectListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }

}
