/*
 * Looks up the title bar and four slots in the given view and stores them in the matching fields
 * of a ThemeGenreViewHolderV14; unbind clears them again. Each slot index 0 to 3 pairs one image,
 * one name text and one item layout id with the same suffix. The constructor must run once per
 * inflated view before the holder touches those fields, and unbind may run only once.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ThemeGenreViewHolderV14_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public ThemeGenreViewHolderV14 target;

  public ThemeGenreViewHolderV14_ViewBinding(ThemeGenreViewHolderV14 target, View source) {
    this.target = target;

    // The quoted string is only the field description that ButterKnife's Utils puts into the
    // exception it throws when the id is not found in source. The AsType variants also fail when
    // the found view is not of the given class.
    target.titleView = Utils.findRequiredView(source, R.id.title_layout, "field 'titleView'");
    target.themeImage0 = Utils.findRequiredViewAsType(source, R.id.img_theme_genre_0, "field 'themeImage0'", ImageView.class);
    target.themeImage1 = Utils.findRequiredViewAsType(source, R.id.img_theme_genre_1, "field 'themeImage1'", ImageView.class);
    target.themeImage2 = Utils.findRequiredViewAsType(source, R.id.img_theme_genre_2, "field 'themeImage2'", ImageView.class);
    target.themeImage3 = Utils.findRequiredViewAsType(source, R.id.img_theme_genre_3, "field 'themeImage3'", ImageView.class);
    target.themeNameTxt0 = Utils.findRequiredViewAsType(source, R.id.txt_theme_genre_0, "field 'themeNameTxt0'", TextView.class);
    target.themeNameTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_theme_genre_1, "field 'themeNameTxt1'", TextView.class);
    target.themeNameTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_theme_genre_2, "field 'themeNameTxt2'", TextView.class);
    target.themeNameTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_theme_genre_3, "field 'themeNameTxt3'", TextView.class);
    target.itemLayout0 = Utils.findRequiredView(source, R.id.layout_item_0, "field 'itemLayout0'");
    target.itemLayout1 = Utils.findRequiredView(source, R.id.layout_item_1, "field 'itemLayout1'");
    target.itemLayout2 = Utils.findRequiredView(source, R.id.layout_item_2, "field 'itemLayout2'");
    target.itemLayout3 = Utils.findRequiredView(source, R.id.layout_item_3, "field 'itemLayout3'");
  }

  @Override
  public void unbind() {
    ThemeGenreViewHolderV14 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so a repeated call fails at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.titleView = null;
    target.themeImage0 = null;
    target.themeImage1 = null;
    target.themeImage2 = null;
    target.themeImage3 = null;
    target.themeNameTxt0 = null;
    target.themeNameTxt1 = null;
    target.themeNameTxt2 = null;
    target.themeNameTxt3 = null;
    target.itemLayout0 = null;
    target.itemLayout1 = null;
    target.itemLayout2 = null;
    target.itemLayout3 = null;
  }
}
