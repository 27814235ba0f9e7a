/*
 * Looks up the eight required views of the gift message layout under the source view, casts each
 * to its declared type and stores it in the matching GiftMessageFragment field, which the fragment
 * then uses in onViewCreated. A missing id or a view of the wrong type makes the lookup throw, so
 * the layout and these fields have to change together. unbind reverses every assignment once the
 * view is gone.
 */
package com.kakao.music.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftMessageFragment_ViewBinding implements Unbinder {
  public GiftMessageFragment target;

  public GiftMessageFragment_ViewBinding(GiftMessageFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.targetName = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'targetName'", TextView.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackMore = Utils.findRequiredViewAsType(source, R.id.track_more, "field 'trackMore'", TextView.class);
    target.giftSuccessMessage = Utils.findRequiredViewAsType(source, R.id.gift_success_message, "field 'giftSuccessMessage'", TextView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_image, "field 'memberImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    GiftMessageFragment target = this.target;
    // Nulling this.target first makes any repeated unbind throw. Each view field is then nulled so
    // the fragment keeps no views after its view is torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.desc = null;
    target.targetName = null;
    target.trackName = null;
    target.trackMore = null;
    target.giftSuccessMessage = null;
    target.albumImage = null;
    target.memberImage = null;
  }
}
