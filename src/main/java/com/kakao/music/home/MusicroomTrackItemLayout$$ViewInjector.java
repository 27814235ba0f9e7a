/*
 * Binds the five views of a music-room track row, namely album art, title, artist line, delete
 * button and play overlay, into the layout's fields. reset nulls the same five fields.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;

public class MusicroomTrackItemLayout$$ViewInjector<T extends MusicroomTrackItemLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the row layout, and castView converts the found
    // View to the field's declared type.
    view = finder.findRequiredView(source, R.id.album_image, "field 'albumImage'");
    target.albumImage = finder.castView(view, R.id.album_image, "field 'albumImage'");
    view = finder.findRequiredView(source, R.id.track_name, "field 'trackName'");
    target.trackName = finder.castView(view, R.id.track_name, "field 'trackName'");
    view = finder.findRequiredView(source, R.id.artist_name, "field 'artistName'");
    target.artistName = finder.castView(view, R.id.artist_name, "field 'artistName'");
    view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory'");
    target.deleteHistory = finder.castView(view, R.id.delete_history, "field 'deleteHistory'");
    view = finder.findRequiredView(source, R.id.album_image_play, "field 'albumImagePlay'");
    target.albumImagePlay = finder.castView(view, R.id.album_image_play, "field 'albumImagePlay'");
  }

  /**
   * Nulling these fields stops the row from keeping references to views from a layout it no longer
   * uses.
   */
  @Override public void reset(T target) {
    target.albumImage = null;
    target.trackName = null;
    target.artistName = null;
    target.deleteHistory = null;
    target.albumImagePlay = null;
  }
}
