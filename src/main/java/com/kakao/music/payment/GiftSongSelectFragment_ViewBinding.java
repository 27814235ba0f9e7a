/*
 * Connects the song selection fragment's layout to its fields and click handlers, and disconnects
 * them again. The constructor looks up each required view by id, stores typed views into the
 * fragment, and gives each clickable view a debounced listener that calls one fragment handler.
 * The clickable views are also kept in this object so unbind can later remove their listeners.
 * Unbind is allowed only once, because it clears the target reference and checks that reference
 * first.
 */
package com.kakao.music.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class GiftSongSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can tell that the bindings are already gone.
   */
  public GiftSongSelectFragment target;

  /**
   * These view fields exist only so that unbind can remove the listeners set in the constructor
   * and then drop the views.
   */
  public View bgmView;

  public View wishView;

  public View searchHintView;

  public View chartView;

  public View newestView;

  public View genreView;

  public View themeView;

  public View radioTvView;

  public View rootView;

  public GiftSongSelectFragment_ViewBinding(final GiftSongSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.actionbarCustomLayoutAction = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarCustomLayoutAction'", ActionBarCustomLayout.class);
    target.songList = Utils.findRequiredViewAsType(source, R.id.song_list, "field 'songList'", RelativeLayout.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", LinearLayout.class);
    // The bgm and wish views each need one lookup that serves both purposes: the cast for the
    // field and the listener for the method, so the description names both.
    view = Utils.findRequiredView(source, R.id.bgm, "field 'bgm' and method 'onClickBgm'");
    target.bgm = Utils.castView(view, R.id.bgm, "field 'bgm'", RelativeLayout.class);
    bgmView = view;
    view.setOnClickListener(new BgmClickListener(target));
    view = Utils.findRequiredView(source, R.id.wish, "field 'wish' and method 'onClickWish'");
    target.wish = Utils.castView(view, R.id.wish, "field 'wish'", RelativeLayout.class);
    wishView = view;
    view.setOnClickListener(new WishClickListener(target));
    target.wishLabel = Utils.findRequiredViewAsType(source, R.id.wish_label, "field 'wishLabel'", TextView.class);
    // The search, chart, newest, genre, theme, radio_tv and root views have no field on the
    // fragment and are bound only to a click handler.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchHintView = view;
    view.setOnClickListener(new SearchHintClickListener(target));
    view = Utils.findRequiredView(source, R.id.chart, "method 'onClickChart'");
    chartView = view;
    view.setOnClickListener(new ChartClickListener(target));
    view = Utils.findRequiredView(source, R.id.newest, "method 'onClickNewest'");
    newestView = view;
    view.setOnClickListener(new NewestClickListener(target));
    view = Utils.findRequiredView(source, R.id.genre, "method 'onClickGenre'");
    genreView = view;
    view.setOnClickListener(new GenreClickListener(target));
    view = Utils.findRequiredView(source, R.id.theme, "method 'onClickTheme'");
    themeView = view;
    view.setOnClickListener(new ThemeClickListener(target));
    view = Utils.findRequiredView(source, R.id.radio_tv, "method 'onClickRadioTv'");
    radioTvView = view;
    view.setOnClickListener(new RadioTvClickListener(target));
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickRoot'");
    rootView = view;
    view.setOnClickListener(new RootClickListener(target));
  }

  @Override
  public void unbind() {
    GiftSongSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarCustomLayoutAction = null;
    target.songList = null;
    target.menuList = null;
    target.bgm = null;
    target.wish = null;
    target.wishLabel = null;

    bgmView.setOnClickListener(null);
    bgmView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    searchHintView.setOnClickListener(null);
    searchHintView = null;
    chartView.setOnClickListener(null);
    chartView = null;
    newestView.setOnClickListener(null);
    newestView = null;
    genreView.setOnClickListener(null);
    genreView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    radioTvView.setOnClickListener(null);
    radioTvView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
