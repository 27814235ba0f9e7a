/*
 * Click handler for one of several theme titles in a row. It keeps the row's list and the title's
 * position, and opens the theme at that position when clicked.
 */
package listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.model.ThemeList;
import com.kakao.music.theme.viewholder.ThemeViewHolder;

import app.navigation.FragmentNavigator;

/** One theme title of a theme row: opens that theme's playlist. */
public final class ThemeTitleClickListener implements View.OnClickListener {
    public final ThemeViewHolder holder;
    public final ThemeList themeList;
    public final int index;

    public ThemeTitleClickListener(ThemeViewHolder holder, ThemeList themeList, int index) {
        this.holder = holder;
        this.themeList = themeList;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The holder's context must be a FragmentActivity, or the cast fails. The index must be a
        // valid position of themeList at click time.
        FragmentNavigator.openThemeGenreFragment((FragmentActivity) holder.getContext(), themeList.get(index).getPlcId(), themeList.get(index).getType());
    }
}
