/*
 * Drives a link card's pressed look and forwards its touches to the holder's overshoot effect
 * container.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.MotionEvent;
import android.view.View;

public final class LinkTouchListener implements View.OnTouchListener {
    public final LinkViewHolder holder;

    public LinkTouchListener(LinkViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view counts as pressed only during DOWN and MOVE; UP, CANCEL or any other action
        // clears it.
        v.setPressed(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
        // Whether the touch is consumed is decided entirely by the container's own onTouchEvent
        // result.
        return holder.overshootEffectContainer.onTouchEvent(event);
    }
}
