/*
 * Binds the four theme-genre container views from the inflated layout into a ThemeGenreLayout and
 * releases them again. inject looks up each id and casts it into the matching field; reset sets
 * the same four fields back to null.
 */
package com.kakao.music.theme;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class ThemeGenreLayout$$ViewInjector<T extends ThemeGenreLayout> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is absent, so all
        // four containers must exist in the layout.
        view = finder.findRequiredView(source, R.id.container_theme_genre_0, "field 'themeGenreContainer0'");
        // castView returns the type of the assigned field, so each view must be a
        // ThemeGenreContainer.
        target.themeGenreContainer0 = finder.castView(view, R.id.container_theme_genre_0, "field 'themeGenreContainer0'");
        view = finder.findRequiredView(source, R.id.container_theme_genre_1, "field 'themeGenreContainer1'");
        target.themeGenreContainer1 = finder.castView(view, R.id.container_theme_genre_1, "field 'themeGenreContainer1'");
        view = finder.findRequiredView(source, R.id.container_theme_genre_2, "field 'themeGenreContainer2'");
        target.themeGenreContainer2 = finder.castView(view, R.id.container_theme_genre_2, "field 'themeGenreContainer2'");
        view = finder.findRequiredView(source, R.id.container_theme_genre_3, "field 'themeGenreContainer3'");
        target.themeGenreContainer3 = finder.castView(view, R.id.container_theme_genre_3, "field 'themeGenreContainer3'");
    }

    @Override 
    public void reset(T target) {
        // Clearing the fields drops the target's references to the views.
        target.themeGenreContainer0 = null;
        target.themeGenreContainer1 = null;
        target.themeGenreContainer2 = null;
        target.themeGenreContainer3 = null;
    }
}
