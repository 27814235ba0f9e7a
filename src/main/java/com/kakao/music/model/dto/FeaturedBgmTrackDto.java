/*
 * Extends a background-music track with an int resource ID for a text view background, stored and
 * returned unchanged.
 */
package com.kakao.music.model.dto;

public class FeaturedBgmTrackDto extends BgmTrackDto {
    int textViewBgResId;

    public int getTextViewBgResId() {
        return textViewBgResId;
    }

    public void setTextViewBgResId(int textViewBgResId) {
        this.textViewBgResId = textViewBgResId;
    }
}
