/*
 * Click handler that opens the second theme and genre tab screen from the parent fragment's
 * activity; it captures no item data, so every click does the same thing.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.ThemeGenreViewHolderV14;

import app.navigation.FragmentNavigator;

public final class ThemeGenreTab2ClickListener implements View.OnClickListener {
    public final ThemeGenreViewHolderV14 viewHolder;

    public ThemeGenreTab2ClickListener(ThemeGenreViewHolderV14 viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openThemeGenreTab2Fragment(viewHolder.getParentFragment().getActivity());
    }
}
