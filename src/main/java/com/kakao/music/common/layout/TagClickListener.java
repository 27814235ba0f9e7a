/*
 * Click listener for tag views. It casts the clicked view to TextView and passes its text as a
 * String to the container's onTagClickListener, and does nothing when that listener is null.
 */
package com.kakao.music.common.layout;

import android.view.View;
import android.widget.TextView;

public final class TagClickListener implements View.OnClickListener {
    public final TagContainer tagContainer;

    public TagClickListener(TagContainer tagContainer) {
        this.tagContainer = tagContainer;
    }

    @Override
    public void onClick(View v) {
        if (tagContainer.onTagClickListener != null) {
            tagContainer.onTagClickListener.onClick(((TextView) v).getText()
                    .toString());
        }
    }
}
