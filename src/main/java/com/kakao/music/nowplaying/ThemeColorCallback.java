/*
 * Applies a color produced by a Bolts task as the theme of the now-playing screen. The color's
 * brightness decides whether text is dark or light, and the choice is saved in the fragment's
 * darkText flag. The text views and the back button image are styled to match. The member list,
 * content and album backgrounds are then tinted with the color itself.
 */
package com.kakao.music.nowplaying;

import android.graphics.Color;
import android.graphics.PorterDuff;

import bolts.Continuation;
import bolts.Task;

import com.kakao.music.R;
import com.kakao.music.util.ResourceUtils;

public final class ThemeColorCallback implements Continuation<Integer, Void> {

    public final NowPlayingFragment fragment;

    public ThemeColorCallback(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<Integer> task) throws Exception {
        // The task's result is the theme color as an ARGB int.
        Integer color = task.getResult();

        // A result of 0 returns before any view changes, so the current theme stays as it is.
        if (color == 0) {
            return null;
        }
        // The flag is stored on the fragment, so it reflects the latest applied color.
        fragment.darkText = NowPlayingFragment.isBrightColor(color);

        if (fragment.darkText) {
            fragment.trackTitleTxt.setTextColor(Color.BLACK);
            fragment.artistNameTxt.setTextColor(fragment.getResources().getColor(R.color.black_alpha_50));
            fragment.listenCountTxt.setTextColor(fragment.getResources().getColor(R.color.music_font_strong));
            fragment.backImage.setColorFilter(ResourceUtils.getColor(R.color.black_77), PorterDuff.Mode.SRC_ATOP);
            fragment.titleTxt.setTextColor(Color.BLACK);
        } else {
            fragment.trackTitleTxt.setTextColor(Color.WHITE);
            fragment.artistNameTxt.setTextColor(fragment.getResources().getColor(R.color.white_alpha_50));
            fragment.listenCountTxt.setTextColor(fragment.getResources().getColor(R.color.kakao_white));
            // Clearing the filter undoes the dark tint the bright branch sets, so going from a
            // bright color to a dark one restores the original back image.
            fragment.backImage.setColorFilter(null);
            fragment.titleTxt.setTextColor(Color.WHITE);

        }

        // SRC_ATOP paints the color only over the drawable's opaque pixels, so each background
        // keeps its shape and takes on the theme color.
        fragment.memberListLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        fragment.contentLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        fragment.albumLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return null;
    }
}
