/*
 * Binds the gift detail dialog's views to its fields and click handlers, then releases them. The
 * constructor looks up each required view in source, stores typed references in the fragment, and
 * attaches one listener per clickable view that forwards to a fragment method. unbind reverses
 * this, nulling the fragment's fields and detaching each listener it set. The constructor runs
 * before unbind, and unbind may run only once per binding.
 */
package com.kakao.music.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftDetailDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that is already
   * released.
   */
  public GiftDetailDialogFragment target;

  /**
   * Clickable views are kept apart from the fragment's typed fields so that unbind can still
   * remove their listeners after those fields are nulled.
   */
  public View receiveView;

  public View imgPlayBtnView;

  public View musicroomProfileImageView;

  public View closeView;

  public View rootView;

  public View detailLayoutView;

  public GiftDetailDialogFragment_ViewBinding(final GiftDetailDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, and the message names the
    // field it was bound for.
    target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", RoundedImageView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.giftMessage = Utils.findRequiredViewAsType(source, R.id.gift_message, "field 'giftMessage'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.receive, "field 'receive' and method 'onClickReceive'");
    target.receive = Utils.castView(view, R.id.receive, "field 'receive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new ReceiveClickListener(target));
    target.toName = Utils.findRequiredViewAsType(source, R.id.to_name, "field 'toName'", TextView.class);
    target.giftItemName = Utils.findRequiredViewAsType(source, R.id.gift_item_name, "field 'giftItemName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.musicroom_profile_image, "field 'musicroomProfileImage' and method 'onClickMusicroomProfileImage'");
    target.musicroomProfileImage = Utils.castView(view, R.id.musicroom_profile_image, "field 'musicroomProfileImage'", RoundedImageView.class);
    musicroomProfileImageView = view;
    view.setOnClickListener(new MusicroomProfileClickListener(target));
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_play_btn, "field 'imgPlayBtn' and method 'onClickImgPlayBtn'");
    target.imgPlayBtn = Utils.castView(view, R.id.img_play_btn, "field 'imgPlayBtn'", ImageView.class);
    imgPlayBtnView = view;
    view.setOnClickListener(new ImgPlayBtnClickListener(target));
    // close and root_view have no fragment field; both lead to the fragment's onClickClose, so a
    // tap on either runs the same handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickClose'");
    rootView = view;
    view.setOnClickListener(new RootViewClickListener(target));
    view = Utils.findRequiredView(source, R.id.detail_layout, "method 'onClickDetailLayout'");
    detailLayoutView = view;
    view.setOnClickListener(new DetailLayoutClickListener(target));
  }

  @Override
  public void unbind() {
    GiftDetailDialogFragment target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImage = null;
    target.answer = null;
    target.giftMessage = null;
    target.receive = null;
    target.toName = null;
    target.giftItemName = null;
    target.musicroomProfileImage = null;
    target.editMessage = null;
    target.imgPlayBtn = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    receiveView.setOnClickListener(null);
    receiveView = null;
    musicroomProfileImageView.setOnClickListener(null);
    musicroomProfileImageView = null;
    imgPlayBtnView.setOnClickListener(null);
    imgPlayBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
  }
}
