/*
 * Click handler that opens the album list for one theme or genre, passing the plcId, type and
 * display name of the entry captured at construction.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.ThemeGenreItemViewHolder;
import com.kakao.music.model.dto.ThemeGenreDto;

public final class ThemeGenreAlbumClickListener implements View.OnClickListener {
    public final ThemeGenreItemViewHolder viewHolder;
    public final ThemeGenreDto genre;

    public ThemeGenreAlbumClickListener(ThemeGenreItemViewHolder viewHolder, ThemeGenreDto genre) {
        this.viewHolder = viewHolder;
        this.genre = genre;
    }

    @Override
    public void onClick(View v) {
        // The holder's context is cast to FragmentActivity, so the view must sit in an activity of
        // that type.
        FragmentNavigator.openThemeGenreAlbumListFragment((FragmentActivity) viewHolder.getContext(), genre.getPlcId(), genre.getType(), genre.getDisplayName());
    }
}
