/*
 * Connects a BgmDialogFragment to its dialog layout. The constructor finds each required view by
 * id and casts it into the fragment's field. For the eleven clickable views it also attaches a
 * debounced listener that calls the matching onClick method on the fragment. Those views are kept
 * in fields of this binding so unbind can detach their listeners. unbind may run only once: it
 * nulls the fragment's fifteen view fields, then removes every listener and drops the saved views.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BgmDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public BgmDialogFragment target;

  /**
   * Saved clickable views; they are kept only so unbind can clear their listeners after the
   * fragment fields are nulled.
   */
  public View trackDetailView;
  public View albumDetailView;
  public View artistDetailView;
  public View socialEditView;
  public View buyView;
  public View giftView;
  public View wishView;
  public View deleteView;
  public View openView;
  public View addAlbumView;
  public View closeView;

  public BgmDialogFragment_ViewBinding(final BgmDialogFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: find it, cast it into the field, save it, then
    // attach its listener.
    View view;
    // findRequiredView fails when the id is absent, so every id listed here must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.track_detail, "field 'trackDetail' and method 'onClickTrackTitle'");
    target.trackDetail = Utils.castView(view, R.id.track_detail, "field 'trackDetail'", TextView.class);
    trackDetailView = view;
    // Each listener holds the fragment, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$TrackTitleClickListener(target));
    view = Utils.findRequiredView(source, R.id.album_detail, "field 'albumDetail' and method 'onClickAlbumInfo'");
    target.albumDetail = Utils.castView(view, R.id.album_detail, "field 'albumDetail'", TextView.class);
    albumDetailView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$AlbumInfoClickListener(target));
    view = Utils.findRequiredView(source, R.id.artist_detail, "field 'artistDetail' and method 'onClickArtistInfo'");
    target.artistDetail = Utils.castView(view, R.id.artist_detail, "field 'artistDetail'", TextView.class);
    artistDetailView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$ArtistInfoClickListener(target));
    // Display-only views get no listener, so they are found and cast in one call and are not saved
    // here.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.trackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.social_edit, "field 'socialEdit' and method 'onClickSocialEdit'");
    target.socialEdit = Utils.castView(view, R.id.social_edit, "field 'socialEdit'", TextView.class);
    socialEditView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$SocialEditClickListener(target));
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickBuy'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$BuyClickListener(target));
    view = Utils.findRequiredView(source, R.id.gift, "field 'gift' and method 'onClickGift'");
    target.gift = Utils.castView(view, R.id.gift, "field 'gift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$GiftClickListener(target));
    view = Utils.findRequiredView(source, R.id.wish, "field 'wish' and method 'onClickWish'");
    target.wish = Utils.castView(view, R.id.wish, "field 'wish'", TextView.class);
    wishView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$WishClickListener(target));
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClickDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$DeleteClickListener(target));
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onClickOpen'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$OpenClickListener(target));
    view = Utils.findRequiredView(source, R.id.add_album, "field 'addAlbum' and method 'onClickAddAlbum'");
    target.addAlbum = Utils.castView(view, R.id.add_album, "field 'addAlbum'", TextView.class);
    addAlbumView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$AddAlbumClickListener(target));
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClickClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new BgmDialogFragment_ViewBinding$CloseClickListener(target));
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BgmDialogFragment target = this.target;
    // A second call throws IllegalStateException rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners are removed; the saved view references make
    // this order possible.
    target.trackDetail = null;
    target.albumDetail = null;
    target.artistDetail = null;
    target.albumImage = null;
    target.trackTitle = null;
    target.artistName = null;
    target.socialEdit = null;
    target.buy = null;
    target.gift = null;
    target.wish = null;
    target.delete = null;
    target.open = null;
    target.addAlbum = null;
    target.close = null;
    target.playTime = null;

    // Removing each listener cuts the view's link to the fragment, and then the saved reference is
    // released.
    trackDetailView.setOnClickListener(null);
    trackDetailView = null;
    albumDetailView.setOnClickListener(null);
    albumDetailView = null;
    artistDetailView.setOnClickListener(null);
    artistDetailView = null;
    socialEditView.setOnClickListener(null);
    socialEditView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    openView.setOnClickListener(null);
    openView = null;
    addAlbumView.setOnClickListener(null);
    addAlbumView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
