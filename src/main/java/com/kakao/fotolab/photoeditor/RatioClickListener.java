package com.kakao.fotolab.photoeditor;

import android.view.View;

/**
 * One instance is shared by all six ratio buttons in EditorActivity.
 */
public final class RatioClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Ratio buttons have no action.
    }

}
