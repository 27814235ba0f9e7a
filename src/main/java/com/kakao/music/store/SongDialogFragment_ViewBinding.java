/*
 * Wires the views of the song dialog layout into a SongDialogFragment and routes their clicks to
 * its handler methods. The constructor looks up each view by id inside source and assigns it to
 * the matching fragment field. For ten clickable views it also installs a debounced listener that
 * calls one no-argument method on the fragment, and keeps that view in a field of this binding.
 * unbind works once: it clears the fragment fields and removes the listeners, and a second call
 * throws.
 */
package com.kakao.music.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class SongDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public SongDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener; each View field below follows the same
   * pattern.
   */
  public View trackDetailView;

  public View albumDetailView;

  public View artistDetailView;

  public View deleteView;

  public View programDetailView;

  public View songBuyView;

  public View songGiftView;

  public View songWishView;

  public View addMyAlbumView;

  public View songShareView;

  public SongDialogFragment_ViewBinding(final SongDialogFragment target, View source) {
    this.target = target;

    // Reused holder for each looked-up view before it is cast, stored and given a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and the
    // description string names the field and method so the error points at the broken binding.
    view = Utils.findRequiredView(source, R.id.track_detail, "field 'trackDetail' and method 'onClickTrackTitle'");
    // castView throws if the found view is not a TextView, so a change of widget type in the
    // layout fails here at bind time rather than later.
    target.trackDetail = Utils.castView(view, R.id.track_detail, "field 'trackDetail'", TextView.class);
    trackDetailView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap does not run the
    // handler twice. The anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTrackTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.album_detail, "field 'albumDetail' and method 'onClickAlbumInfo'");
    target.albumDetail = Utils.castView(view, R.id.album_detail, "field 'albumDetail'", TextView.class);
    albumDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAlbumInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.artist_detail, "field 'artistDetail' and method 'onClickArtistInfo'");
    target.artistDetail = Utils.castView(view, R.id.artist_detail, "field 'artistDetail'", TextView.class);
    artistDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickArtistInfo();
      }
    });
    // Display-only views are bound with a type check but get no listener, so they need no View
    // field for unbind.
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", LinearLayout.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.trackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClickWishDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWishDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.program_detail, "field 'programDetail' and method 'onClickProgramDetail'");
    // programDetail is assigned as a plain View with no cast, so any widget type is accepted at
    // this id.
    target.programDetail = view;
    programDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickProgramDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_buy, "field 'songBuy' and method 'onClickSongBuy'");
    target.songBuy = Utils.castView(view, R.id.song_buy, "field 'songBuy'", TextView.class);
    songBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSongBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_gift, "field 'songGift' and method 'onClickSongGift'");
    target.songGift = Utils.castView(view, R.id.song_gift, "field 'songGift'", TextView.class);
    songGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSongGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_wish, "field 'songWish' and method 'onClickSongWish'");
    target.songWish = Utils.castView(view, R.id.song_wish, "field 'songWish'", TextView.class);
    songWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSongWish();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_add_myalbum, "field 'addMyAlbum' and method 'onClickSongAddMyAlbum'");
    target.addMyAlbum = Utils.castView(view, R.id.song_add_myalbum, "field 'addMyAlbum'", TextView.class);
    addMyAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSongAddMyAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.song_share, "field 'songShare' and method 'onClickSongShare'");
    target.songShare = Utils.castView(view, R.id.song_share, "field 'songShare'", TextView.class);
    songShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSongShare();
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies and clears target first, so a second call hits the null check and throws instead of
    // touching already-cleared state.
    SongDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets the old view tree be collected while the fragment instance
    // itself lives on.
    target.trackDetail = null;
    target.albumDetail = null;
    target.artistDetail = null;
    target.menuView = null;
    target.albumImage = null;
    target.trackTitle = null;
    target.artistName = null;
    target.delete = null;
    target.programDetail = null;
    target.songBuy = null;
    target.songGift = null;
    target.songWish = null;
    target.addMyAlbum = null;
    target.songShare = null;
    target.playTime = null;

    // Removing each listener drops the closure's reference to the fragment. The View fields are
    // non-null here because the constructor either set all ten or threw.
    trackDetailView.setOnClickListener(null);
    trackDetailView = null;
    albumDetailView.setOnClickListener(null);
    albumDetailView = null;
    artistDetailView.setOnClickListener(null);
    artistDetailView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    programDetailView.setOnClickListener(null);
    programDetailView = null;
    songBuyView.setOnClickListener(null);
    songBuyView = null;
    songGiftView.setOnClickListener(null);
    songGiftView = null;
    songWishView.setOnClickListener(null);
    songWishView = null;
    addMyAlbumView.setOnClickListener(null);
    addMyAlbumView = null;
    songShareView.setOnClickListener(null);
    songShareView = null;
  }
}
