/*
 * Shows or hides a small "new" badge at the right of a TextView's text, driven either by a flag or
 * by a release time checked with MiscUtils.isNewRelease.
 */
package com.kakao.music.view;

import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.utils.MiscUtils;

public class NewIconTextViewHelper {
    static private int sNewIconRes = R.drawable.ic_new_small;;

    static public void setNewIcon(final TextView textView, final boolean isNew) {
        if (isNew) {
            // Passing 0 for the other slots clears them, so any left, top or bottom compound
            // drawable is removed as well.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, sNewIconRes, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    static public void setNewIcon(final TextView textView, final long releaseDateTime) {
        setNewIcon(textView, MiscUtils.isNewRelease(releaseDateTime));
    }
}
