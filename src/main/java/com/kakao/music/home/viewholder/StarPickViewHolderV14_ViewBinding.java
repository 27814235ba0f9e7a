/*
 * Looks up the nine required album, play-button and artist-name views in source and assigns them
 * to a StarPickViewHolderV14's fields, then nulls them all on unbind. findRequiredViewAsType fails
 * when a view is missing or has the wrong type, and the quoted field name appears in that error.
 * The constructor must run before the holder's onInitialize, which wraps these fields in lists.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class StarPickViewHolderV14_ViewBinding implements Unbinder {
  public StarPickViewHolderV14 target;
  public StarPickViewHolderV14_ViewBinding(StarPickViewHolderV14 target, View source) {
    this.target = target;

    target.albumImg0 = Utils.findRequiredViewAsType(source, R.id.img_album_0, "field 'albumImg0'", ImageView.class);
    target.albumImg1 = Utils.findRequiredViewAsType(source, R.id.img_album_1, "field 'albumImg1'", ImageView.class);
    target.albumImg2 = Utils.findRequiredViewAsType(source, R.id.img_album_2, "field 'albumImg2'", ImageView.class);
    target.playImg0 = Utils.findRequiredViewAsType(source, R.id.img_play_btn_0, "field 'playImg0'", ImageView.class);
    target.playImg1 = Utils.findRequiredViewAsType(source, R.id.img_play_btn_1, "field 'playImg1'", ImageView.class);
    target.playImg2 = Utils.findRequiredViewAsType(source, R.id.img_play_btn_2, "field 'playImg2'", ImageView.class);
    target.artistTxt0 = Utils.findRequiredViewAsType(source, R.id.txt_artist_name_0, "field 'artistTxt0'", TextView.class);
    target.artistTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_artist_name_1, "field 'artistTxt1'", TextView.class);
    target.artistTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_artist_name_2, "field 'artistTxt2'", TextView.class);
  }

  @Override
  public void unbind() {
    StarPickViewHolderV14 target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImg0 = null;
    target.albumImg1 = null;
    target.albumImg2 = null;
    target.playImg0 = null;
    target.playImg1 = null;
    target.playImg2 = null;
    target.artistTxt0 = null;
    target.artistTxt1 = null;
    target.artistTxt2 = null;
  }
}
