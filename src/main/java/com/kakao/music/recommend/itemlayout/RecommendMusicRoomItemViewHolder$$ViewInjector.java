/*
 * Binds the thirteen view fields of RecommendMusicRoomItemViewHolder by resource ID and clears
 * them again. inject looks up each view in the source and then assigns it to the matching field.
 * It casts the view to the field's type, except for fields declared as plain View. reset sets the
 * same thirteen fields to null, so the holder drops its view references.
 */
package com.kakao.music.recommend.itemlayout;

import android.view.View;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class RecommendMusicRoomItemViewHolder$$ViewInjector<T extends com.kakao.music.recommend.itemlayout.RecommendMusicRoomItemViewHolder>
  implements ButterKnife.Injector<T> {
  /**
   * The order of lookups does not matter, since each field is independent. A missing ID makes
   * findRequiredView fail with the quoted field description, and later fields are then left
   * unassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_circle_profile, "field 'profileCircleLayout'");
    // castView converts the found View to the field's declared type, here ProfileCircleLayout. It
    // fails with the field description if the layout holds a different widget class.
    target.profileCircleLayout = finder.castView(view, R.id.layout_circle_profile, "field 'profileCircleLayout'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'nickNameTxt'");
    target.nickNameTxt = finder.castView(view, R.id.txt_title, "field 'nickNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'trackCountTxt'");
    target.trackCountTxt = finder.castView(view, R.id.txt_description, "field 'trackCountTxt'");
    view = finder.findRequiredView(source, R.id.album_image, "field 'albumImageView'");
    target.albumImageView = finder.castView(view, R.id.album_image, "field 'albumImageView'");
    view = finder.findRequiredView(source, R.id.album_image_overlay, "field 'playAlbumImg'");
    target.playAlbumImg = finder.castView(view, R.id.album_image_overlay, "field 'playAlbumImg'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'albumTrackLayout'");
    // albumTrackLayout is declared as View, so no cast step is needed; the same holds for
    // storyPaddingView and moreLayout.
    target.albumTrackLayout = view;
    view = finder.findRequiredView(source, R.id.img_follow, "field 'followImg'");
    target.followImg = finder.castView(view, R.id.img_follow, "field 'followImg'");
    view = finder.findRequiredView(source, R.id.track_name, "field 'trackTitleTxt'");
    target.trackTitleTxt = finder.castView(view, R.id.track_name, "field 'trackTitleTxt'");
    view = finder.findRequiredView(source, R.id.artist_name, "field 'artistTxt'");
    target.artistTxt = finder.castView(view, R.id.artist_name, "field 'artistTxt'");
    view = finder.findRequiredView(source, R.id.txt_story, "field 'storyTxt'");
    target.storyTxt = finder.castView(view, R.id.txt_story, "field 'storyTxt'");
    view = finder.findRequiredView(source, R.id.view_story_padding, "field 'storyPaddingView'");
    target.storyPaddingView = view;
    view = finder.findRequiredView(source, R.id.container_tag, "field 'hashTagContainer'");
    target.hashTagContainer = finder.castView(view, R.id.container_tag, "field 'hashTagContainer'");
    view = finder.findRequiredView(source, R.id.track_more, "field 'moreLayout'");
    target.moreLayout = view;
  }

  /**
   * Must null every field that inject assigns; a field added to inject but not here would keep its
   * view after reset.
   */
  @Override public void reset(T target) {
    target.profileCircleLayout = null;
    target.nickNameTxt = null;
    target.trackCountTxt = null;
    target.albumImageView = null;
    target.playAlbumImg = null;
    target.albumTrackLayout = null;
    target.followImg = null;
    target.trackTitleTxt = null;
    target.artistTxt = null;
    target.storyTxt = null;
    target.storyPaddingView = null;
    target.hashTagContainer = null;
    target.moreLayout = null;
  }
}
