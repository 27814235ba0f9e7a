/*
 * Click handler that opens the genre screen from the activity hosting the view holder's parent
 * fragment; it captures no item data, so every click leads to the same screen.
 */
package app.listeners;

import android.view.View;

import com.kakao.music.home.viewholder.ThemeGenreViewHolder;

import app.navigation.FragmentNavigator;

public final class GenreClickListener implements View.OnClickListener {
    public final ThemeGenreViewHolder viewHolder;


    public GenreClickListener(ThemeGenreViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openGenreFragment(viewHolder.getParentFragment().getActivity());
    }
}
