package com.kakao.music.image;

import android.view.View;

/**
 * A single shared instance serves all six aspect-ratio buttons of the editor.
 */
public final class RatioClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // ratio buttons have no effect
    }
}
