/*
 * Fills the four views of HomeItemSpecialMusicLayout through ButterKnife, casting the album image
 * and both titles to their field types. reset nulls the same fields, after which bindView would
 * fail until inject runs again.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemSpecialMusicLayout$$ViewInjector<T extends HomeItemSpecialMusicLayout> implements ButterKnife.Injector<T> {
  /**
   * Any id missing from the source makes findRequiredView fail at that id instead of leaving a
   * null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_special_item, "field 'itemView'");
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.img_album, "field 'albumImage'");
    target.albumImage = finder.castView(view, R.id.img_album, "field 'albumImage'");
    view = finder.findRequiredView(source, R.id.special_title, "field 'specialTitle'");
    target.specialTitle = finder.castView(view, R.id.special_title, "field 'specialTitle'");
    view = finder.findRequiredView(source, R.id.special_sub_title, "field 'specialSubTitle'");
    target.specialSubTitle = finder.castView(view, R.id.special_sub_title, "field 'specialSubTitle'");
  }

  /**
   * Releases the layout's references to its views; bindView needs inject to run again first.
   */
  @Override public void reset(T target) {
    target.itemView = null;
    target.albumImage = null;
    target.specialTitle = null;
    target.specialSubTitle = null;
  }
}
