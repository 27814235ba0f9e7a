package com.kakao.music.home.viewholder;

import android.view.View;

/**
 * Stateless, so a fresh instance per bind behaves the same as a shared one.
 */
public final class GiftClickListener implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        // The gift option has no action.
    }
}
