/*
 * Fills the views of HomeItemRecommendMusicLayout through ButterKnife. inject looks up each
 * required id in the source and stores it in the matching package-private field, casting the album
 * images and text views to their declared types. reset nulls those same nine fields. The layout's
 * onInitViews and bindView read these fields, so both rely on inject having filled them.
 */
package com.kakao.music.home.homeitemlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class HomeItemRecommendMusicLayout$$ViewInjector<T extends HomeItemRecommendMusicLayout> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on any id missing from the source, so a layout without one of these ids
   * stops injection at that id. No field is left silently null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each description string names the target field, so a failed lookup reports which field could
    // not be bound.
    view = finder.findRequiredView(source, R.id.view_item_layout, "field 'itemView'");
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
    target.playBtnView = view;
    view = finder.findRequiredView(source, R.id.album_image_0, "field 'albumImage0'");
    target.albumImage0 = finder.castView(view, R.id.album_image_0, "field 'albumImage0'");
    view = finder.findRequiredView(source, R.id.album_image_1, "field 'albumImage1'");
    target.albumImage1 = finder.castView(view, R.id.album_image_1, "field 'albumImage1'");
    view = finder.findRequiredView(source, R.id.album_image_2, "field 'albumImage2'");
    target.albumImage2 = finder.castView(view, R.id.album_image_2, "field 'albumImage2'");
    view = finder.findRequiredView(source, R.id.album_image_3, "field 'albumImage3'");
    target.albumImage3 = finder.castView(view, R.id.album_image_3, "field 'albumImage3'");
    view = finder.findRequiredView(source, R.id.track_name, "field 'trackNameTxt'");
    target.trackNameTxt = finder.castView(view, R.id.track_name, "field 'trackNameTxt'");
    view = finder.findRequiredView(source, R.id.artist_name, "field 'artistNameTxt'");
    target.artistNameTxt = finder.castView(view, R.id.artist_name, "field 'artistNameTxt'");
    view = finder.findRequiredView(source, R.id.view_last_bottom_padding, "field 'lastBottomPaddingView'");
    target.lastBottomPaddingView = view;
  }

  /**
   * Clears every field that inject set, so the layout no longer holds its views. A bindView call
   * made after this, before inject runs again, would hit null fields.
   */
  @Override public void reset(T target) {
    target.itemView = null;
    target.playBtnView = null;
    target.albumImage0 = null;
    target.albumImage1 = null;
    target.albumImage2 = null;
    target.albumImage3 = null;
    target.trackNameTxt = null;
    target.artistNameTxt = null;
    target.lastBottomPaddingView = null;
  }
}
