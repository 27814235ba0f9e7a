/*
 * Click handler that opens the album list for the genre at a fixed index of a list it holds a
 * reference to. The list is indexed at click time, so changes made to it after construction decide
 * which entry opens.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentNavigator;

import com.kakao.music.home.viewholder.ThemeGenreViewHolderV14;
import com.kakao.music.model.dto.ThemeGenreDto;

import java.util.ArrayList;

public final class ThemeGenreAlbumListClickListener implements View.OnClickListener {
    public final ThemeGenreViewHolderV14 viewHolder;
    public final ArrayList<ThemeGenreDto> genreList;
    public final int position;

    public ThemeGenreAlbumListClickListener(ThemeGenreViewHolderV14 viewHolder, ArrayList<ThemeGenreDto> genreList, int position) {
        this.viewHolder = viewHolder;
        this.genreList = genreList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position must still lie within genreList when the click arrives, and the holder's
        // context must be a FragmentActivity for the cast to succeed.
        FragmentNavigator.openThemeGenreAlbumListFragment((FragmentActivity) viewHolder.getContext(), genreList.get(position).getPlcId(), genreList.get(position).getType(), genreList.get(position).getDisplayName());
    }
}
