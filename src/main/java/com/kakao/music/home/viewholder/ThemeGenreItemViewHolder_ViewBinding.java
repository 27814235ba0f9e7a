/*
 * Finds the four ThemeGenreContainer tiles in the inflated layout and stores them on the holder;
 * unbind nulls them. Each lookup requires the view ID to exist and checks that the view is a
 * ThemeGenreContainer. target records whether binding is live, so unbind can run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.theme.ThemeGenreContainer;

public class ThemeGenreItemViewHolder_ViewBinding implements Unbinder {
  public ThemeGenreItemViewHolder target;

  public ThemeGenreItemViewHolder_ViewBinding(ThemeGenreItemViewHolder target, View source) {
    this.target = target;

    // Fields 0 to 3 match container IDs 0 to 3, and the holder's onInitialize lists them in this
    // order.
    target.themeGenreContainer0 = Utils.findRequiredViewAsType(source, R.id.container_theme_genre_0, "field 'themeGenreContainer0'", ThemeGenreContainer.class);
    target.themeGenreContainer1 = Utils.findRequiredViewAsType(source, R.id.container_theme_genre_1, "field 'themeGenreContainer1'", ThemeGenreContainer.class);
    target.themeGenreContainer2 = Utils.findRequiredViewAsType(source, R.id.container_theme_genre_2, "field 'themeGenreContainer2'", ThemeGenreContainer.class);
    target.themeGenreContainer3 = Utils.findRequiredViewAsType(source, R.id.container_theme_genre_3, "field 'themeGenreContainer3'", ThemeGenreContainer.class);
  }

  @Override
  public void unbind() {
    ThemeGenreItemViewHolder target = this.target;
    // Throws on a second unbind instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeGenreContainer0 = null;
    target.themeGenreContainer1 = null;
    target.themeGenreContainer2 = null;
    target.themeGenreContainer3 = null;
  }
}
