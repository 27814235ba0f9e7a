/*
 * Click listener with an empty onClick, so attached views swallow clicks.
 */
package com.kakao.music.theme;

import android.view.View;

public final class ThemeGenrePlaylistFragment$EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
