/*
 * Collapses an album description: on click, when the alternate text view has content, it hides the
 * full description, shows the alternate text and clears the holder's expanded flag.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;

public final class AlbumDescToggleListener implements View.OnClickListener {

    public final AlbumIntroduceViewHolder holder;

    public AlbumDescToggleListener(AlbumIntroduceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An empty alternate text leaves both views and the flag untouched, so the click does
        // nothing.
        if (!TextUtils.isEmpty(holder.descMoreText.getText())) {
            holder.descText.setVisibility(View.GONE);
            holder.descMoreText.setVisibility(View.VISIBLE);

            holder.expanded = false;
        }
    }
}
